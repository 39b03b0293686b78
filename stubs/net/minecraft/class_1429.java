package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for an animal: whether it is a baby, and the items it breeds with (or eats). */
public class class_1429 extends class_1297 {

    public boolean baby;
    public final Set<class_1792> breedingItems = new HashSet<>();

    public boolean method_6481(class_1799 stack) {
        return breedingItems.contains(stack.method_7909());
    }

    public boolean method_6109() {
        return baby;
    }
}
