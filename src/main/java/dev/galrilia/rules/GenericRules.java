/*
 * Registers actions that apply to any target type, ranked from firework_boost at 40 down to
 * drink_potion at 10. Every item check is wrapped in offCooldown, so a stack whose item is on the
 * player's cooldown never matches, whatever the rule. ender_pearl, wind_charge and drink_potion
 * have no when condition, so only the held item gates them.
 */
package dev.galrilia.rules;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.GhostContext;
import dev.galrilia.context.TargetType;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1776;
import net.minecraft.class_1781;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1844;
import net.minecraft.class_4174;
import net.minecraft.class_4537;
import net.minecraft.class_9239;
import net.minecraft.class_9334;

public final class GenericRules {

    private GenericRules() {
    }

    public static void register() {
        // Only while gliding
        ContextAction.builder("firework_boost", TargetType.ANY)
            .when(ctx -> ctx.player().method_6128())
            .item(offCooldown(stack -> stack.method_7909() instanceof class_1781))
            .priority(40)
            .register();

        ContextAction.builder("ender_pearl", TargetType.ANY)
            .item(offCooldown(stack -> stack.method_7909() instanceof class_1776))
            .priority(30)
            .register();

        ContextAction.builder("wind_charge", TargetType.ANY)
            .item(offCooldown(stack -> stack.method_7909() instanceof class_9239))
            .priority(30)
            .register();

        // Applies only when method_7587 on the player's method_7344 is true; among the safe foods,
        // the one with the highest nutritionScore is preferred.
        ContextAction.builder("eat_food", TargetType.ANY)
            .when(ctx -> ctx.player().method_7344().method_7587())
            .item(offCooldown(GenericRules::isSafeFood))
            .score(ItemChecks::nutritionScore)
            .priority(20)
            .register();

        ContextAction.builder("drink_potion", TargetType.ANY)
            .item(offCooldown(GenericRules::isDrinkablePotion))
            .priority(10)
            .register();
    }

    /**
     * Wraps an item check so that items currently on the player's item cooldown
     * are never picked.
     */
    private static BiPredicate<class_1799, GhostContext> offCooldown(Predicate<class_1799> item) {
        // The item check runs first, so the cooldown lookup for the stack's item happens only for
        // stacks that already match.
        return (stack, ctx) -> item.test(stack)
                && !ctx.player().method_7357().method_7904(stack.method_7909());
    }

    /**
     * Only eats food whose effects are all beneficial; two specific items are
     * never eaten automatically.
     */
    private static boolean isSafeFood(class_1799 stack) {
        // A stack without the field_50075 component is rejected before the effect check.
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food == null) {
            return false;
        }

        if (stack.method_31574(class_1802.field_8233) || stack.method_31574(class_1802.field_8766)) {
            return false;
        }

        // allMatch on an empty stream returns true, so food with no listed effects counts as safe.
        return food.comp_2495().stream()
            .allMatch(entry -> entry.comp_2496().method_5579().comp_349().method_5573());
    }

    /**
     * Requires a class_1812 that is not a class_4537, plus a non-null field_49651 component whose
     * method_57405 returns true. A missing component rejects the stack.
     */
    private static boolean isDrinkablePotion(class_1799 stack) {
        // Thrown potions are excluded
        if (!(stack.method_7909() instanceof class_1812) || stack.method_7909() instanceof class_4537) {
            return false;
        }

        class_1844 contents = stack.method_57824(class_9334.field_49651);
        return contents != null && contents.method_57405();
    }

}
