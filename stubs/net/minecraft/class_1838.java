package net.minecraft;

/** Stand-in for an item use on a block, named only as a type by the hoe's map. */
public class class_1838 {
}
