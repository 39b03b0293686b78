package net.minecraft;

/** Stand-in for the kinds of menu click: the mod sends only the swap with a hotbar slot. */
public enum class_1713 { field_7791 }
