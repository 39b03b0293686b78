package dev.galrilia.inventory;

import net.minecraft.class_1799;

/**
 * A receipt describing a temporary inventory borrow so it can be undone.
 *
 * <p>Every interaction that touches the inventory produces one of these, and the
 * caller is responsible for handing it back to
 * {@link GalriLiaInventoryManager#restore} once the item is finished with.
 */
public record SwapToken(
        SwapToken.Mode mode,
        int hotbarSlot,        // hotbar slot the borrowed item now sits in
        int inventorySlot,     // slot it came from (-1 when nothing was swapped)
        int previousSelected,  // hotbar slot that was selected before
        class_1799 original
) {
    public enum Mode {
        /** Item was already in the active hotbar slot — nothing was moved. */
        NONE,
        /** Item was in the hotbar: only the selected slot changed. */
        SELECT,
        /** Item was in the main inventory: we swapped it into the hotbar. */
        SWAP
    }

    /**
     * One shared instance stands for every no-op loan; its -1 slots are never read because restore
     * returns at once for NONE.
     */
    public static final SwapToken NOTHING = new SwapToken(Mode.NONE, -1, -1, -1, class_1799.field_8037);

    /**
     * SELECT counts as moved, so a hotbar item that is held mid-use is also kept on loan until
     * release.
     */
    public boolean movedSomething() {
        return mode != Mode.NONE;
    }
}
