package net.minecraft;

/** Stand-in for a donkey-like animal (donkeys, mules, llamas). */
public class class_1492 extends class_1429 {
}
