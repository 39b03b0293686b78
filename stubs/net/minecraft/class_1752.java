package net.minecraft;

/** Stand-in for the bone meal item. */
public class class_1752 extends class_1792 {
    public class_1752(String name) {
        super(name);
    }
}
