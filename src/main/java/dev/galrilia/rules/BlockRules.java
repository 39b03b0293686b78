/*
 * Registers the block-targeted context actions, each pairing a condition on the clicked block with
 * a check on the held stack and a priority. Priorities run from 70 for campfire_shovel down to 10
 * for place_torch. Where two rules accept the same item, as campfire_shovel and dirt_path both do
 * for shovels, the priority separates them. The private helpers hold the longer conditions, and
 * several of them read the world at ctx.placePos() or above ctx.pos() instead of the clicked
 * state.
 */
package dev.galrilia.rules;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.GhostContext;
import dev.galrilia.context.TargetType;
import dev.galrilia.mixin.AxeItemAccessor;
import dev.galrilia.mixin.HoeItemAccessor;
import dev.galrilia.mixin.ShovelItemAccessor;

import net.minecraft.class_1747;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2350;
import net.minecraft.class_2473;
import net.minecraft.class_2513;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3922;

public final class BlockRules {

    private BlockRules() {
    }

    public static void register() {
        // Putting out a lit campfire ranks above every other block action
        ContextAction.builder("campfire_shovel", TargetType.BLOCK)
            .when(ctx -> class_3922.method_23896(ctx.blockState()))
            .item(ItemChecks::isShovel)
            .priority(70)
            .register();

        // Reads the block-keyed map that AxeItemAccessor exposes; any block with an entry
        // qualifies, whatever side was clicked.
        ContextAction.builder("strip_log", TargetType.BLOCK)
            .when(ctx -> AxeItemAccessor.galrilia$getStrippedBlocks().containsKey(ctx.blockState().method_26204()))
            .item(ItemChecks::isAxe)
            .priority(60)
            .register();

        // All three conditions must hold: the clicked block is a class_2344, the click is on side
        // field_11036, and the state at placePos passes method_26215. The held stack is then
        // judged by isPlantableHere.
        ContextAction.builder("plant_seeds", TargetType.BLOCK)
            .when(ctx -> ctx.blockState().method_26204() instanceof class_2344
                && ctx.side() == class_2350.field_11036
                && ctx.world().method_8320(ctx.placePos()).method_26215())
            .item(BlockRules::isPlantableHere)
            .priority(55)
            .register();

        // A click on face field_11033 is rejected, and airAbove must pass, before the hoe map
        // lookup. The cheaper checks short-circuit, so the map is only read when both have passed.
        ContextAction.builder("till_dirt", TargetType.BLOCK)
            .when(ctx -> ctx.side() != class_2350.field_11033
                && airAbove(ctx)
                && HoeItemAccessor.galrilia$getTillingActions().containsKey(ctx.blockState().method_26204()))
            .item(ItemChecks::isHoe)
            .priority(50)
            .register();

        // Ranks above bone meal
        ContextAction.builder("dirt_path", TargetType.BLOCK)
            .when(ctx -> ctx.side() != class_2350.field_11033
                && airAbove(ctx)
                && ShovelItemAccessor.galrilia$getPathStates().containsKey(ctx.blockState().method_26204()))
            .item(ItemChecks::isShovel)
            .priority(45)
            .register();

        ContextAction.builder("bone_meal", TargetType.BLOCK)
            .when(BlockRules::isGrowablePlant)
            .item(stack -> stack.method_7909() instanceof class_1752)
            .priority(40)
            .register();

        // Accepts any block item whose block is a class_2527; whether the spot can take it is left
        // to canHoldTorch.
        ContextAction.builder("place_torch", TargetType.BLOCK)
            .when(BlockRules::canHoldTorch)
            .item(stack -> stack.method_7909() instanceof class_1747 blockItem
                && blockItem.method_7711() instanceof class_2527)
            // Torches carrying the tag score lower, so the others are preferred.
            .score(stack -> stack.method_31573(class_3489.field_23064) ? 0 : 1)
            .priority(10)
            .register();
    }

    /**
     * Looks one block up from the clicked position, not from placePos, so a side click still tests
     * the cell above the clicked block.
     */
    private static boolean airAbove(GhostContext ctx) {
        return ctx.world().method_8320(ctx.pos().method_10084()).method_26215();
    }

    /**
     * Has three gates. Non-block items fail first. Next, the item's block must be a class_2302 or
     * the stack must carry tag field_44591. Finally, the block's default state must pass
     * method_26184 at placePos.
     */
    private static boolean isPlantableHere(class_1799 stack, GhostContext ctx) {
        if (!(stack.method_7909() instanceof class_1747 blockItem)) {
            return false;
        }

        class_2248 block = blockItem.method_7711();
        if (!(block instanceof class_2302) && !stack.method_31573(class_3489.field_44591)) {
            return false;
        }

        return block.method_9564().method_26184(ctx.world(), ctx.placePos());
    }

    /**
     * A block counts only if two things hold. It must match one of the three plant classes or
     * either tag. It must also implement class_2256 with method_9651 true at ctx.pos(). A tagged
     * block that is not a class_2256 is therefore rejected.
     */
    private static boolean isGrowablePlant(GhostContext ctx) {
        class_2680 state = ctx.blockState();
        class_2248 block = state.method_26204();
        boolean plant = block instanceof class_2302
            || block instanceof class_2513
            || block instanceof class_2473
            || state.method_26164(class_3481.field_20341)
            || state.method_26164(class_3481.field_15462);

        return plant && block instanceof class_2256 fertilizable
            && fertilizable.method_9651(ctx.world(), ctx.pos(), state);
    }

    /**
     * A click on face field_11033 never qualifies. The cell at placePos must pass method_45474 and
     * hold a fluid state that passes method_15769. A top-face click is then judged by
     * class_2248.method_20044 on the clicked position. A side click instead asks the clicked
     * state's method_26206 about that exact side.
     */
    private static boolean canHoldTorch(GhostContext ctx) {
        class_2350 side = ctx.side();
        if (side == class_2350.field_11033) {
            return false;
        }

        class_2338 placePos = ctx.placePos();
        class_2680 there = ctx.world().method_8320(placePos);
        if (!there.method_45474() || !ctx.world().method_8316(placePos).method_15769()) {
            return false;
        }

        return side == class_2350.field_11036
            ? class_2248.method_20044(ctx.world(), ctx.pos(), class_2350.field_11036)
            : ctx.blockState().method_26206(ctx.world(), ctx.pos(), side);
    }
}
