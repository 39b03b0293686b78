package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the block tags that the mod names: each holds its blocks, filled by the host as the game's data would. */
public final class class_3481 {
    public static final class_3481 field_20341 = new class_3481();
    public static final class_3481 field_15462 = new class_3481();

    public final Set<class_2248> blocks = new HashSet<>();
}
