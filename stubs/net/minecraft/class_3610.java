package net.minecraft;

/** Stand-in for a fluid state: which fluid (by its tag), and whether it is a still source. */
public record class_3610(class_3486 fluid, boolean method_15771) {

    public static final class_3610 EMPTY = new class_3610(null, false);

    public boolean method_15769() {
        return fluid == null;
    }

    public boolean method_15767(class_3486 tag) {
        return fluid == tag;
    }
}
