package net.minecraft;

/** Stand-in for the hands: the main hand as the mod names it, and the off hand. */
public enum class_1268 { field_5808, OFF_HAND }
