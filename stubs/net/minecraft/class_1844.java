package net.minecraft;

import java.util.List;

/** Stand-in for a potion's contents: the potion and its effects. */
public record class_1844(String potion, List<class_1293> effects) {
    public boolean method_57405() {
        return !effects.isEmpty();
    }
}
