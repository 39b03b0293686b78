package net.minecraft;

import java.util.List;

/** Stand-in for the food component: nutrition, saturation and the effects eating gives. */
public record class_4174(int comp_2491, float comp_2492, List<class_4174.Effect> comp_2495) {
    public record Effect(class_1293 comp_2496) {
    }
}
