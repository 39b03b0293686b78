package net.minecraft;

/** Stand-in for a horse. */
public class class_1498 extends class_1429 {
}
