package net.minecraft;

/** Stand-in for the packet that tells the server the player started or stopped sneaking. */
public record class_2848(class_1297 entity, class_2849 mode) {
    public enum class_2849 { field_12979, field_12984 }
}
