package net.minecraft;

/** Stand-in for the hands: only the main hand is used here. */
public enum class_1268 { field_5808 }
