package net.minecraft;

/** Stand-in for the game's text formattings that the mod names (kept with a text, not drawn). */
public enum class_124 { field_1080, field_1056, field_1068, field_1063 }
