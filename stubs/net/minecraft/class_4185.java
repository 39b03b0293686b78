package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for a button: pressing runs its action. */
public class class_4185 extends class_339 {

    private final Consumer<class_4185> action;

    private class_4185(class_2561 message, Consumer<class_4185> action) {
        this.message = message;
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> action) {
        return new Builder(new class_4185(message, action));
    }

    @Override
    public void press() {
        action.accept(this);
    }

    /**
     * Unlike the game's builder, this wraps an already built button with no size or position.
     */
    public record Builder(class_4185 method_46431) {
        public Builder method_46436(class_7919 tooltip) {
            method_46431.tooltip = tooltip;
            return this;
        }
    }
}
