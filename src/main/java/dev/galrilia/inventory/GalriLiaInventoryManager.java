package dev.galrilia.inventory;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.mixin.ClientPlayerInteractionManagerInvoker;

import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Borrows items for use without permanently disturbing the inventory.
 *
 * <p>Some uses are instant, while using a <em>held</em> item (drawing a bow)
 * requires the item to stay in the active hand for several ticks. This class
 * models both cases as a "loan" that must be given back.
 *
 * <p><b>Mechanism</b> depends on where the item already is:
 * <ul>
 *   <li>Hotbar item → just select that hotbar slot.
 *       No inventory change at all, trivially reversible.</li>
 *   <li>Main-inventory item (slots 9–35) → a real slot swap via container
 *       click ("swap with hotbar"). Reversed by a second identical
 *       click — swapping is its own inverse — but we record and verify the
 *       post-swap contents before committing, so a slot that changed out
 *       from under us never gets silently rewritten.</li>
 * </ul>
 *
 * <p>Restoration is safe to call from any state, including changes in
 * between: if the inventory slot still holds the stack we displaced we swap
 * back, and if it has since changed we respect that and do nothing.
 */
public final class GalriLiaInventoryManager {
    /** Main inventory runs 9–35 (27 slots). */
    private static final int FIRST_MAIN_SLOT = 9;

    /**
     * A swap whose rollback hit a guard and was deferred, rather than
     * abandoned. Retried from the tick until it succeeds; dropped on
     * {@link #reset}.
     */
    @Nullable
    private SwapToken pending;

    /** @return whether it is safe to start a manipulation right now. */
    public static boolean canManipulate(class_310 client) {
        class_746 player = client.field_1724;
        // The player and interaction manager must exist before any container click can be
        // sent.
        return player != null
                && client.field_1761 != null
                && !player.method_7325()
                // No open container: we never want to click inside one.
                && player.field_7512 == player.field_7498
                // Cursor empty, or the in-flight click would carry garbage.
                && player.field_7498.method_34255().method_7960();
    }

    /**
     * Brings {@code inventorySlot} into the main hand. Returns a token describing
     * what must be undone, or {@code null} if nothing could be moved.
     *
     * <p>Returns {@link SwapToken#NOTHING} (a no-op token) when the item is
     * already in the active hotbar slot, so callers treat all three outcomes
     * uniformly.
     */
    @Nullable
    public SwapToken bringToHand(class_310 client, int inventorySlot) {
        class_746 player = client.field_1724;
        if (player == null || !canManipulate(client)) return null;

        class_1661 inventory = player.method_31548();
        int active = inventory.field_7545;

        // Already in hand: nothing to move, and the NONE token makes restore a no-op.
        if (inventorySlot == active) {
            return SwapToken.NOTHING;
        }

        // A hotbar slot only needs the selection changed; the server is told so it agrees on the
        // held slot.
        if (class_1661.method_7380(inventorySlot)) {
            // Case 1: zero inventory modification.
            inventory.field_7545 = inventorySlot;
            syncSelectedSlot(client);
            return new SwapToken(SwapToken.Mode.SELECT, inventorySlot, -1, active, class_1799.field_8037);
        }

        // Slots 36 and above are armor and off-hand, which are never borrowed.
        if (inventorySlot >= FIRST_MAIN_SLOT && inventorySlot < InventoryItemFinder.SEARCH_SLOTS) {
            // Case 2: swap main-inventory stack into the active hotbar slot.
            class_1799 original = inventory.method_5438(active).method_7972();
            class_1799 borrowed = inventory.method_5438(inventorySlot).method_7972();

            swap(client, inventorySlot, active);

            // Verify the slots now hold what we predicted before committing
            // to this loan. A mismatch means something changed the slots
            // mid-flight — undo our click blind and bail rather than
            // corrupting state.
            if (!class_1799.method_7973(inventory.method_5438(active), borrowed)
                    || !class_1799.method_7973(inventory.method_5438(inventorySlot), original)) {
                GalriLiaClient.LOGGER.warn("Ghost Hand swap produced an unexpected result; reverting");
                // Applying the same swap again reverses it, since swap-with-hotbar is its own
                // inverse.
                swap(client, inventorySlot, active);
                return null;
            }

            // The token records the displaced stack so restore can confirm it is still where the
            // swap left it.
            return new SwapToken(SwapToken.Mode.SWAP, active, inventorySlot, active, original);
        }

        return null; // armor or off-hand slot — not borrowable
    }

    /**
     * Undoes a loan, now or as soon as the inventory allows.
     *
     * <p>A guard hit (open container, busy cursor) <em>defers</em> the restore
     * instead of dropping it: the swap already happened, and leaving it
     * unreverted would strand an arbitrary stack in a hotbar slot for good.
     * The token is verified against the live slot on every retry, so however
     * long it waits, it can only ever undo its own exchange.
     */
    public void restore(class_310 client, SwapToken token) {
        if (!tryRestore(client, token)) {
            // A failed restore replaces any older pending one; callers refuse new loans while one
            // is pending, so only one can exist.
            pending = token;
        }
    }

    /** @return whether a deferred restore is still waiting on quiet inventory. */
    public boolean hasPending() {
        return pending != null;
    }

    /** Called every tick to retry a deferred restore. */
    public void tick(class_310 client) {
        if (pending != null && tryRestore(client, pending)) {
            pending = null;
        }
    }

    /** Drops any deferred restore. */
    public void reset() {
        pending = null;
    }

    /**
     * @return whether the borrow is settled: undone, harmless (the slot was
     *         changed meanwhile), or moot (nobody is left to have
     *         a hand or an inventory). {@code false} means "try again later".
     */
    private boolean tryRestore(class_310 client, SwapToken token) {
        class_746 player = client.field_1724;
        // No player means no inventory to fix, so the loan counts as settled.
        if (player == null) return true;

        class_1661 inventory = player.method_31548();

        switch (token.mode()) {
            case NONE -> {
                return true;
            }
            case SELECT -> {
                // Only reset if the selection is still where we left it; if the
                // player scrolled themselves in the meantime, that wins.
                if (inventory.field_7545 == token.hotbarSlot()) {
                    inventory.field_7545 = token.previousSelected();
                    syncSelectedSlot(client);
                }
                return true;
            }
            case SWAP -> {
                // Returning false here keeps the token pending until the container closes and the
                // cursor is empty.
                if (!canManipulate(client)) return false;
                // Do not clobber the slot blindly: if it has since changed,
                // the stack we displaced is no longer in place to swap back,
                // and duplicating items is far worse than leaving one
                // misplaced.
                if (!class_1799.method_7973(inventory.method_5438(token.inventorySlot()), token.original())) {
                    GalriLiaClient.LOGGER.info("Ghost Hand: original item moved, skipping restore");
                    return true;
                }
                swap(client, token.inventorySlot(), token.hotbarSlot());
                return true;
            }
        }
        return true;
    }

    /** Sends a swap-with-hotbar container click. Symmetric: applying it twice is a no-op. */
    private static void swap(class_310 client, int inventorySlot, int hotbarSlot) {
        class_746 player = client.field_1724;
        // Uses the player's own inventory screen, valid only when canManipulate confirmed no other
        // container is open.
        client.field_1761.method_2906(
                player.field_7498.field_7763,
                inventorySlot,
                hotbarSlot,
                class_1713.field_7791, // swap with hotbar
                player
        );
    }

    private static void syncSelectedSlot(class_310 client) {
        // vanilla keeps this private; we wrote an @Invoker for exactly this.
        ((ClientPlayerInteractionManagerInvoker) client.field_1761).galrilia$syncSelectedSlot();
    }
}
