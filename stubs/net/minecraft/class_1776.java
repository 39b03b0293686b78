package net.minecraft;

/** Stand-in for an ender pearl item. */
public class class_1776 extends class_1792 {
    public class_1776(String name) {
        super(name);
    }
}
