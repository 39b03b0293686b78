package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the item tags that the mod names: each holds its items, filled by the host as the game's data would. */
public final class class_3489 {
    public static final class_3489 field_42612 = new class_3489();
    public static final class_3489 field_42613 = new class_3489();
    public static final class_3489 field_42615 = new class_3489();
    public static final class_3489 field_49938 = new class_3489();
    public static final class_3489 field_44591 = new class_3489();
    public static final class_3489 field_23064 = new class_3489();

    public final Set<class_1792> items = new HashSet<>();
}
