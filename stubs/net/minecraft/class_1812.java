package net.minecraft;

/** Stand-in for a potion item. */
public class class_1812 extends class_1792 {
    public class_1812(String name) {
        super(name);
    }
}
