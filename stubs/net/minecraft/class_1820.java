package net.minecraft;

/** Stand-in for the shears item. */
public class class_1820 extends class_1792 {
    public class_1820(String name) {
        super(name);
    }
}
