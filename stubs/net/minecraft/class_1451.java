package net.minecraft;

/** Stand-in for a cat. */
public class class_1451 extends class_1429 {
}
