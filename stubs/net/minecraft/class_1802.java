package net.minecraft;

/** Stand-in for the game's item constants that the mod names. */
public final class class_1802 {
    public static final class_1792 field_8606 = new class_1792("Bone");
    public static final class_1792 field_8550 = new class_1792("Bucket");
    /** Two foods the mod never eats on its own; which foods they are does not matter here. */
    public static final class_1792 field_8233 = new class_1792("field_8233");
    public static final class_1792 field_8766 = new class_1792("field_8766");
}
