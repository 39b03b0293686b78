package dev.galrilia.compat;

import dev.galrilia.mixin.LocalPlayerAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ServerboundPlayerInputPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Collects the game calls the rest of the codebase relies on behind one set of names.
 */
public final class Compat {

	private Compat() {
	}

	public static Screen screen(Minecraft client) {
		return client.gui.screen();
	}

	public static void setScreen(Minecraft client, Screen screen) {
		client.gui.setScreen(screen);
	}

	public static boolean isHudHidden(Minecraft client) {
		return client.gui.hud.isHidden();
	}

	public static long windowHandle(Minecraft client) {
		return client.getWindow().handle();
	}

	public static int selectedSlot(Inventory inventory) {
		return inventory.getSelectedSlot();
	}

	public static void setSelectedSlot(Inventory inventory, int slot) {
		inventory.setSelectedSlot(slot);
	}

	/** Swaps an inventory slot with a hotbar slot through the player's inventory menu. */
	public static void swapClick(Minecraft client, int screenSlot, int hotbarSlot) {
		LocalPlayer player = client.player;
		client.gameMode.handleContainerInput(player.inventoryMenu.containerId, screenSlot, hotbarSlot, ContainerInput.SWAP, player);
	}

	public static boolean onCooldown(Player player, ItemStack stack) {
		return player.getCooldowns().isOnCooldown(stack);
	}

	/** Whether consuming the stack applies any non-beneficial status effect. */
	public static boolean hasHarmfulEffect(ItemStack stack) {
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		if (consumable == null) {
			return false;
		}
		return consumable.onConsumeEffects().stream()
				.anyMatch(effect -> effect instanceof ApplyStatusEffectsConsumeEffect apply
						&& apply.effects().stream().anyMatch(e -> !e.getEffect().value().isBeneficial()));
	}

	/**
	 * Interacts with the entity using the main hand, or passes if it is out of interaction range.
	 */
	public static InteractionResult interactEntity(MultiPlayerGameMode gameMode, LocalPlayer player, Entity entity, EntityHitResult hit) {
		// A zero extra margin keeps the check to the player's normal interaction reach.
		if (!player.isWithinEntityInteractionRange(entity, 0.0)) {
			return InteractionResult.PASS;
		}
		return gameMode.interact(player, entity, hit, InteractionHand.MAIN_HAND);
	}

	public static void swingIfNeeded(LocalPlayer player, InteractionResult result, ItemStack used) {
		// Only predicted successes swing here; other results either should not swing or are left
		// to the server.
		if (result instanceof InteractionResult.Success success && success.swingSource() == InteractionResult.SwingSource.PREDICTED) {
			player.swing(InteractionHand.MAIN_HAND, used.getInteractAnimation(), false);
		}
	}

	/**
	 * Forces sneaking on the client and, unless the last sent input already had shift, on the
	 * server. Returns a teardown that restores the client key state and the server input.
	 */
	public static Runnable beginSneak(LocalPlayer player) {
		// The server's view of input is the last sent packet, so shift is compared against that,
		// not the local key state.
		Input sent = ((LocalPlayerAccessor) player).galrilia$getLastSentInput();
		Input clientInput = player.input.keyPresses;
		// Sends a packet only when shift is not already held server-side, so teardown only undoes
		// a change this method made.
		if (!sent.shift()) {
			player.connection.send(new ServerboundPlayerInputPacket(withShift(sent, true)));
		}
		// Both captured inputs are snapshots; the teardown restores exactly these, overwriting any
		// key changes made meanwhile.
		player.input.keyPresses = withShift(clientInput, true);
		return () -> {
			player.input.keyPresses = clientInput;
			// Mirrors the send condition above so the server is only told to release a shift it
			// was given here.
			if (!sent.shift()) {
				player.connection.send(new ServerboundPlayerInputPacket(sent));
			}
		};
	}

	/**
	 * Input is immutable, so a copy is built with only the shift flag changed.
	 */
	private static Input withShift(Input input, boolean shift) {
		return new Input(input.forward(), input.backward(), input.left(), input.right(), input.jump(), shift, input.sprint());
	}
}
