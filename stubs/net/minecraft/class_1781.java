package net.minecraft;

/** Stand-in for a firework rocket item. */
public class class_1781 extends class_1792 {
    public class_1781(String name) {
        super(name);
    }
}
