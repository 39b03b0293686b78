package net.minecraft;

/** Stand-in for the game window: only its handle. */
public record class_1041(long method_4490) {
}
