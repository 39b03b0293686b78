package net.minecraft;

/** Stand-in for a llama, one of the donkey-like animals. */
public class class_1501 extends class_1492 {
}
