/*
 * Decides whether a stack would change the targeted block, using the stack's block-transformer
 * data component. Each of the three can-checks hands a different transformer key to transforms.
 * That method rejects a stack whose transformer is missing or of another kind, then looks for an
 * entry allowed on the clicked face whose provider yields a state other than the current one.
 * isShovel stands apart: tag membership alone is enough, and no block is consulted.
 */
package dev.galrilia.compat;

import dev.galrilia.context.GhostContext;

import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockTransformers;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Detects what a tool can do to a block through its data-driven {@link BlockTransformer}.
 */
public final class ToolCompat {

	private ToolCompat() {
	}

	public static boolean canStrip(ItemStack stack, GhostContext ctx) {
		return transforms(stack, ctx, BlockTransformers.AXE);
	}

	public static boolean canTill(ItemStack stack, GhostContext ctx) {
		return transforms(stack, ctx, BlockTransformers.HOE);
	}

	public static boolean canMakePath(ItemStack stack, GhostContext ctx) {
		return transforms(stack, ctx, BlockTransformers.SHOVEL);
	}

	/**
	 * A stack counts as a shovel if it is in the {@code #minecraft:shovels} item tag or carries the
	 * shovel {@link BlockTransformer}.
	 */
	public static boolean isShovel(ItemStack stack) {
		if (stack.is(ItemTags.SHOVELS)) {
			return true;
		}
		Holder<BlockTransformer> transformer = stack.get(DataComponents.BLOCK_TRANSFORMER);
		return transformer != null && transformer.is(BlockTransformers.SHOVEL);
	}

	/**
	 * Returns true at the first usable entry, so an empty transforms list gives false.
	 */
	private static boolean transforms(ItemStack stack, GhostContext ctx, ResourceKey<BlockTransformer> kind) {
		Holder<BlockTransformer> transformer = stack.get(DataComponents.BLOCK_TRANSFORMER);
		if (transformer == null || !transformer.is(kind)) {
			return false;
		}
		for (BlockTransformer.BlockTransformData data : transformer.value().transforms()) {
			// An entry that lists the clicked side among its disallowed faces is skipped, so a
			// transform barred on the top face never counts when ctx.side() is up.
			if (data.disallowedFaces().contains(ctx.side())) {
				continue;
			}
			// The provider draws on the world's own random source, so a random provider may answer
			// differently on repeated checks.
			BlockState result = data.blockStateProvider().value().getOptionalState(ctx.world(), ctx.world().getRandom(), ctx.pos());
			// States are compared by reference, and a transform that leaves the block unchanged
			// does not count.
			if (result != null && result != ctx.blockState()) {
				return true;
			}
		}
		return false;
	}
}
