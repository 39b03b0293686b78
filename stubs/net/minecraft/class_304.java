package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a key binding: bound to a key code, held while its key is down, counting presses
 * until they are consumed. The host presses and releases keys through {@link #set}.
 */
public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();
    private static final String[] MODIFIER_NAMES = {"Left Shift", "Left Control", "Left Alt", "Left Super", "Right Shift", "Right Control", "Right Alt"};

    public final String translationKey;
    public final String category;
    public final class_3675.class_307 type;
    public int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** A key (or mouse button) goes down or up: every binding bound to it follows. */
    public static void set(class_3675.class_307 type, int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                if (down) {
                    binding.timesPressed++;
                }
                binding.pressed = down;
            }
        }
    }

    /** Consumes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** The bound key's name. */
    public class_2561 method_16007() {
        // Every mouse button reads "Button N+1" here, and other keys are cast straight from the
        // code; the game shows translated names such as the right button.
        String name = type == class_3675.class_307.MOUSE ? "Button " + (code + 1)
                : code >= 340 && code <= 346 ? MODIFIER_NAMES[code - 340] : String.valueOf((char) code);
        return class_2561.method_43470(name);
    }
}
