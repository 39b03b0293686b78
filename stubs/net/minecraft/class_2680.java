package net.minecraft;

/** Stand-in for a block state: the block, its growth age and whether it is lit. */
public record class_2680(class_2248 method_26204, int age, boolean lit) {

    public boolean method_26215() {
        return method_26204 == class_2248.AIR;
    }

    public boolean method_45474() {
        return method_26204.replaceable;
    }

    public boolean method_26164(class_3481 tag) {
        return tag.blocks.contains(method_26204);
    }

    public boolean method_26184(class_638 world, class_2338 pos) {
        return method_26204.canPlaceAt(world, pos);
    }

    /**
     * Ignores the side and the position; the game checks the shape of that face.
     */
    public boolean method_26206(class_638 world, class_2338 pos, class_2350 side) {
        return method_26204.solid;
    }
}
