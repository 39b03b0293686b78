package net.minecraft;

/** Stand-in for the data component types that the mod reads: each constant is the type of its values. */
public final class class_9334<T> {
    /**
     * Unregistered here, unlike Minecraft, which registers each type.
     */
    public static final class_9334<class_4174> field_50075 = new class_9334<>();
    public static final class_9334<class_1844> field_49651 = new class_9334<>();
}
