package net.minecraft;

/** Stand-in for the mouse: the window's scroll callback, and the game's own scroll of the hotbar. */
public class class_312 {

    private final class_310 field_1779;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** What the window calls when its wheel turns. */
    public void scrollCallback(long window, double horizontal, double vertical) {
        method_1598(window, horizontal, vertical);
    }

    private void method_1598(long window, double horizontal, double vertical) {
        if (field_1779.field_1724 != null && vertical != 0) {
            class_1661 inventory = field_1779.field_1724.method_31548();
            // Ignores the window handle; the game drops scrolls from other windows.
            inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(vertical), 9);
        }
    }
}
