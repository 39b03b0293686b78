package net.minecraft;

/** Stand-in for a block: whether its faces are full and whether placing into it replaces it. */
public class class_2248 {

    public static final class_2248 AIR = new class_2248("Air", false, true);

    public final String name;
    public final boolean solid;
    public final boolean replaceable;

    public class_2248(String name, boolean solid, boolean replaceable) {
        this.name = name;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public class_2680 method_9564() {
        return new class_2680(this, 0, false);
    }

    /** Whether the block at the position can hold something on the side's centre. */
    public static boolean method_20044(class_638 world, class_2338 pos, class_2350 side) {
        return world.method_8320(pos).method_26206(world, pos, side);
    }

    /** Whether this block can stand at the position. */
    public boolean canPlaceAt(class_638 world, class_2338 pos) {
        // Always true here, unlike the game, where many blocks need a supporting block to stand.
        return true;
    }
}
