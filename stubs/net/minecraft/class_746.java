package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's own player: its movement input (sneak), the connection that keeps
 * every packet sent in order, and the sneak state it last sent.
 */
public class class_746 extends class_1657 {

    public final Input field_3913 = new Input();
    public final Connection field_3944 = new Connection();
    private boolean field_3936;

    public class_746(class_638 world) {
        super(world);
    }

    public boolean method_3144() {
        return vehicle != null;
    }

    /** As the game does each tick: tells the server when the sneak input changed. */
    public void sendSneaking() {
        if (field_3913.field_3903 != field_3936) {
            field_3936 = field_3913.field_3903;
            field_3944.method_52787(new class_2848(this, field_3936 ? class_2848.class_2849.field_12979 : class_2848.class_2849.field_12984));
        }
    }

    public static final class Input {
        public boolean field_3903;
    }

    public static final class Connection {
        public final List<Object> sent = new ArrayList<>();

        public void method_52787(Object packet) {
            sent.add(packet);
        }
    }
}
