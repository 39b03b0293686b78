/*
 * Registers two empty-bucket actions on fluid targets, both at priority 60. They differ only in
 * which fluid tag the targeted fluid state must match.
 */
package dev.galrilia.rules;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.TargetType;

import net.minecraft.class_3486;

public final class FluidRules {

    private FluidRules() {
    }

    public static void register() {
        ContextAction.builder("bucket_water", TargetType.FLUID)
            .when(ctx -> ctx.fluidState().method_15767(class_3486.field_15517))
            .item(ItemChecks::isEmptyBucket)
            .priority(60)
            .register();

        ContextAction.builder("bucket_lava", TargetType.FLUID)
            .when(ctx -> ctx.fluidState().method_15767(class_3486.field_15518))
            .item(ItemChecks::isEmptyBucket)
            .priority(60)
            .register();
    }
}
