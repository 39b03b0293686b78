package net.minecraft;

/** Stand-in for a cow. */
public class class_1430 extends class_1429 {
}
