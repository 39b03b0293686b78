package net.minecraft;

/** Stand-in for a game screen: initialised when set, ticked by the client, closed back to nothing. */
public class class_437 {

    public final class_2561 title;
    protected class_310 field_22787;

    public class_437(class_2561 title) {
        this.title = title;
    }

    /** Called when the client sets this screen. */
    public void init(class_310 client) {
        this.field_22787 = client;
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    /** What the Done button or Escape does. */
    public void close() {
        field_22787.method_1507(null);
    }
}
