package net.minecraft;

/** Stand-in for a thrown (splash or lingering) potion item. */
public class class_4537 extends class_1812 {
    public class_4537(String name) {
        super(name);
    }
}
