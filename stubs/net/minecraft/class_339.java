package net.minecraft;

/** Stand-in for a clickable widget: a label, a tooltip, and what a click does. */
public abstract class class_339 {

    public class_2561 message;
    public class_7919 tooltip;

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public abstract void press();
}
