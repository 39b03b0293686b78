package net.minecraft;

/** Stand-in for a torch block. */
public class class_2527 extends class_2248 {
    public class_2527(String name) {
        super(name, false, false);
    }
}
