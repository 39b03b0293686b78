package net.minecraft;

/** Stand-in for a wind charge item. */
public class class_9239 extends class_1792 {
    public class_9239(String name) {
        super(name);
    }
}
