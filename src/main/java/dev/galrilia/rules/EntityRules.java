/*
 * Registers the entity-targeted context actions, all at priority 60. Which one applies is
 * therefore settled by their when conditions and held-item checks, not by rank. Two helpers hold
 * the class tests that several rules share.
 */
package dev.galrilia.rules;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.TargetType;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1451;
import net.minecraft.class_1472;
import net.minecraft.class_1492;
import net.minecraft.class_1493;
import net.minecraft.class_1498;
import net.minecraft.class_1501;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1820;
import net.minecraft.class_3489;

public final class EntityRules {

    private EntityRules() {
    }

    public static void register() {
        // Cannot overlap with wolf_feed: this rule needs method_6181 false, while wolf_feed needs
        // it true.
        ContextAction.builder("wolf_tame", TargetType.ENTITY)
            .when(ctx -> ctx.entity() instanceof class_1493 wolf
                && !wolf.method_6181()
                && !wolf.method_29511())
            .item(stack -> stack.method_31574(class_1802.field_8606))
            .priority(60)
            .register();

        // Feeding needs method_6032 strictly below method_6063, and nutritionScore ranks the
        // stacks that are accepted.
        ContextAction.builder("wolf_feed", TargetType.ENTITY)
            .when(ctx -> ctx.entity() instanceof class_1493 wolf
                && wolf.method_6181()
                && wolf.method_6032() < wolf.method_6063())
            .item((stack, ctx) -> isBreedingItem(ctx.entity(), stack))
            .score(ItemChecks::nutritionScore)
            .priority(60)
            .register();

        // Cats take any breeding item, without ranking
        ContextAction.builder("cat_feed", TargetType.ENTITY)
            .when(ctx -> ctx.entity() instanceof class_1451)
            .item((stack, ctx) -> isBreedingItem(ctx.entity(), stack))
            .priority(60)
            .register();

        // Entities with method_5782 true are skipped, and the item must carry tag field_49938.
        ContextAction.builder("horse_feed", TargetType.ENTITY)
            .when(ctx -> isHorseLike(ctx.entity()) && !ctx.entity().method_5782())
            .item(stack -> stack.method_31573(class_3489.field_49938))
            .priority(60)
            .register();

        ContextAction.builder("sheep_shear", TargetType.ENTITY)
            .when(ctx -> ctx.entity() instanceof class_1472 sheep && sheep.method_27072())
            .item(stack -> stack.method_7909() instanceof class_1820)
            .priority(60)
            .register();

        ContextAction.builder("cow_milk", TargetType.ENTITY)
            .when(ctx -> ctx.entity() instanceof class_1430 cow && !cow.method_6109())
            .item(ItemChecks::isEmptyBucket)
            .priority(60)
            .register();
    }

    /**
     * Returns false for any entity that is not a class_1429, so method_6481 is only consulted for
     * class_1429 entities.
     */
    private static boolean isBreedingItem(class_1297 entity, class_1799 stack) {
        return entity instanceof class_1429 animal && animal.method_6481(stack);
    }

    /**
     * && binds tighter than ||, so this reads as: a class_1498, or a class_1492 that is not a
     * class_1501. A class_1501 that is also a class_1498 would still pass.
     */
    private static boolean isHorseLike(class_1297 entity) {
        return entity instanceof class_1498
            || entity instanceof class_1492 && !(entity instanceof class_1501);
    }
}
