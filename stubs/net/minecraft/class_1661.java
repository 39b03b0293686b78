package net.minecraft;

import java.util.Arrays;

/** Stand-in for the player's inventory: hotbar 0-8, main 9-35, armor and off hand 36-40, and the selected hotbar slot. */
public class class_1661 {

    public int field_7545;
    public final class_1799[] slots = new class_1799[41];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < 9;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }
}
