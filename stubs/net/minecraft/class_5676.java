package net.minecraft;

import java.util.function.Function;

/** Stand-in for an on/off button: pressing flips its value and calls back with the new one. */
public class class_5676 extends class_339 {

    public boolean value;
    private final Function<Boolean, class_7919> tooltips;
    private final Callback callback;

    private class_5676(boolean value, class_2561 message, Function<Boolean, class_7919> tooltips, Callback callback) {
        this.value = value;
        // The label stays as given; the game's widget shows the label with the current on/off
        // value and updates it on each press.
        this.message = message;
        this.tooltips = tooltips;
        this.callback = callback;
        this.tooltip = tooltips.apply(value);
    }

    public static Builder method_32613(boolean initial) {
        return new Builder(initial);
    }

    @Override
    public void press() {
        value = !value;
        tooltip = tooltips.apply(value);
        callback.onValueChange(this, value);
    }

    public interface Callback {
        void onValueChange(class_5676 button, boolean value);
    }

    public static final class Builder {
        private final boolean initial;
        private Function<Boolean, class_7919> tooltips = value -> null;

        Builder(boolean initial) {
            this.initial = initial;
        }

        public Builder method_32618(Function<Boolean, class_7919> tooltips) {
            this.tooltips = tooltips;
            return this;
        }

        public class_5676 method_57720(class_2561 message, Callback callback) {
            return new class_5676(initial, message, tooltips, callback);
        }
    }
}
