package net.minecraft;

/** Stand-in for an item: its display name. */
public class class_1792 {

    public final String name;

    public class_1792(String name) {
        this.name = name;
    }
}
