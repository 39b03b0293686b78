package net.minecraft;

/** Stand-in for the fluid tags: water and lava. */
public final class class_3486 {
    public static final class_3486 field_15517 = new class_3486();
    public static final class_3486 field_15518 = new class_3486();
}
