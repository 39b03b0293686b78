/*
 * Shared stack predicates for the rule classes. Each tool check accepts either the item tag or the
 * tool class, so a tagged item passes even if it is not that class. nutritionScore gives the
 * ranking used by the feeding and eating rules.
 */
package dev.galrilia.rules;

import net.minecraft.class_1743;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1821;
import net.minecraft.class_3489;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/** Reusable item predicates shared by the rule classes. */
public final class ItemChecks {

    private ItemChecks() {
    }

    public static boolean isAxe(class_1799 stack) {
        return stack.method_31573(class_3489.field_42612) || stack.method_7909() instanceof class_1743;
    }

    public static boolean isHoe(class_1799 stack) {
        return stack.method_31573(class_3489.field_42613) || stack.method_7909() instanceof class_1794;
    }

    public static boolean isShovel(class_1799 stack) {
        return stack.method_31573(class_3489.field_42615) || stack.method_7909() instanceof class_1821;
    }

    public static boolean isEmptyBucket(class_1799 stack) {
        return stack.method_31574(class_1802.field_8550);
    }

    /** Nutrition proxy used to rank edibles: hunger + saturation blend. */
    public static int nutritionScore(class_1799 stack) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food == null ? 0 : Math.round(food.comp_2491() * 10 + food.comp_2492());
    }
}
