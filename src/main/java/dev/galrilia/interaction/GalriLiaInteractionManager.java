package dev.galrilia.interaction;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.config.GalriLiaConfig;
import dev.galrilia.context.Candidate;
import dev.galrilia.context.ContextResolver;
import dev.galrilia.context.GhostContext;
import dev.galrilia.inventory.GalriLiaInventoryManager;
import dev.galrilia.inventory.SwapToken;
import dev.galrilia.mixin.ClientPlayerEntityAccessor;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2848;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Owns the whole interaction lifecycle: candidate state, selection, and the
 * inventory loan between activations.
 */
public final class GalriLiaInteractionManager {
    private final GalriLiaInventoryManager inventory = new GalriLiaInventoryManager();

    /** Live candidates for the overlay, re-resolved every tick so selection tracks what you look at. */
    private List<Candidate> candidates = List.of();
    /** Identity of the user-selected candidate, so selection survives list rearrangement. */
    @Nullable
    private Object selectedKey;
    /** Fractional scroll wheels deliver, accumulated into whole notches. */
    private double scrollAccumulator;
    /** A loan the player is holding while mid-use (bow drawn, etc.) — restored on release. */
    @Nullable
    private SwapToken holding;
    /** One placement per key press, not per repeat-tick while held. */
    private boolean actedThisPress;

    /** Snapshot of who owns the loan, so a reconnect or respawn can't restore into a new player. */
    @Nullable
    private class_746 lastPlayer;

    // ---------------------------------------------------------------- tick

    /** Per client tick: close finished loans and refresh the candidate view. */
    public void tick(class_310 client) {
        class_746 player = client.field_1724;
        // Reference comparison on purpose: a respawn or reconnect yields a new player object even
        // if it is the same account.
        if (player != lastPlayer) {
            lastPlayer = player;
            // The loan belongs to a player we no longer talk to (disconnect,
            // respawn): restoring it would write a stranger's inventory.
            holding = null;
            inventory.reset();
            clearSelection();
        }
        // Identity change is handled before this null check so a disconnect still drops the loan
        // and the pending restore.
        if (player == null || client.field_1687 == null) return;

        // Retries a deferred restore before anything else this tick can start a new loan.
        inventory.tick(client);

        // A held loan ends the tick after the player stops using the item, which is when a drawn
        // bow is released.
        if (holding != null && !player.method_6115()) {
            inventory.restore(client, holding);
            holding = null;
        }

        // Re-arms the one-use-per-press latch only once the use key is actually released.
        if (!client.field_1690.field_1904.method_1434()) actedThisPress = false;

        if (isModifierActive(client)) {
            GhostContext ctx = GhostContext.capture(client);
            candidates = ctx == null ? List.of() : ContextResolver.resolve(ctx, GalriLiaClient.config());
        } else {
            // Letting go of the modifier forgets the scroll choice, so the next hold starts from
            // the default selection.
            clearSelection();
        }
    }

    private void clearSelection() {
        candidates = List.of();
        selectedKey = null;
        scrollAccumulator = 0;
    }

    // --------------------------------------------------------------- input

    public boolean isModifierActive(class_310 client) {
        GalriLiaConfig config = GalriLiaClient.config();
        return config.enabled
                && client.field_1755 == null
                && client.field_1724 != null
                && !client.field_1724.method_7325()
                && GalriLiaClient.keys().modifier().method_1434();
    }

    /**
     * Handles a press of the use key. Returns true to swallow the vanilla use
     * key.
     */
    public boolean onUseKey(class_310 client) {
        if (!isModifierActive(client)) return false;
        class_746 player = client.field_1724;
        // Defers to vanilla while an interaction is already in progress or the player is riding,
        // so the key behaves normally there.
        if (client.field_1761 == null || client.field_1761.method_2923() || player.method_3144()) return false;
        // Starting another loan while one is out would swap items on top of an unreturned swap, so
        // the press is swallowed instead.
        if (holding != null || inventory.hasPending()) return true; // busy — swallow, don't punch

        if (actedThisPress) return true; // held key: one use per press

        // Re-resolve at the moment of use: trusting the tick-old list means
        // acting on a face we stopped looking at a frame ago.
        GhostContext ctx = GhostContext.capture(client);
        // With no capturable context the key falls through to vanilla rather than being eaten.
        if (ctx == null) return false;
        candidates = ContextResolver.resolve(ctx, GalriLiaClient.config());

        Candidate candidate = selected();
        if (candidate == null) return false;

        // Set before executing so a failed or thrown use still counts as this press's one action.
        actedThisPress = true;
        execute(client, candidate, ctx);
        return true;
    }

    /**
     * Handles a scroll while the modifier is held. Returns true to swallow the
     * scroll.
     */
    public boolean onScroll(class_310 client, double amount) {
        if (!isModifierActive(client) || candidates.isEmpty()) return false;
        scrollAccumulator += amount;
        // The cast truncates toward zero, so 0.4 then 0.7 gives 1 step with 0.1 carried; negative
        // amounts carry the same way.
        int steps = (int) scrollAccumulator;
        if (steps == 0) return true; // swallow the fractional remainder too; it carries to the next notch
        scrollAccumulator -= steps;

        int size = candidates.size();
        int index = selectedIndex();
        // Scroll makes the current view authoritative: with autoSelect off
        // nothing is engaged yet (-1), and the first notch lands on
        // candidates[0]. Otherwise the selection rotates.
        int next = (index < 0) ? 0 : Math.floorMod(index - steps, size);
        // Stores the key rather than the index so the choice follows the same item after the list
        // is re-sorted.
        selectedKey = candidates.get(next).key();
        return true;
    }

    // ----------------------------------------------------------- state view

    public List<Candidate> candidates() {
        return candidates;
    }

    /**
     * The candidate currently armed by the scroll, or -1 when the HUD does
     * not name one: no candidates, or autoSelect off and no scroll yet.
     * The HUD and {@link #selected} both read this, so "what you see"
     * and "what fires" cannot drift apart.
     */
    public int selectedIndex() {
        if (candidates.isEmpty()) return -1;
        if (selectedKey != null) {
            for (int i = 0; i < candidates.size(); i++) {
                // Keys are compared with equals because keyOf builds fresh list keys for potions
                // on every resolve.
                if (Objects.equals(candidates.get(i).key(), selectedKey)) return i;
            }
        }
        // Selection gone stale (the face moved, the entity retargeted). Follow
        // only when auto-select licenses acting without an explicit scroll.
        return GalriLiaClient.config().autoSelect ? 0 : -1;
    }

    @Nullable
    public Candidate selected() {
        int index = selectedIndex();
        return index < 0 ? null : candidates.get(index);
    }

    // ----------------------------------------------------------- execution

    private void execute(class_310 client, Candidate candidate, GhostContext ctx) {
        class_746 player = client.field_1724;
        int slot = candidate.slot();
        // Read from the live inventory, not the candidate's stack, which may be a tick old.
        class_1799 live = player.method_31548().method_5438(slot);

        // The item must still be there and still pass the filter. Inventories
        // change between validation and now — re-check against the live slot
        // rather than trusting a snapshot.
        if (live.method_7960() || !candidate.action().item().test(live, ctx)) return;

        SwapToken token = inventory.bringToHand(client, slot);
        // A null token means nothing was moved, so there is nothing to use and nothing to restore.
        if (token == null) return;

        try {
            use(client, candidate);
        } catch (RuntimeException e) {
            GalriLiaClient.LOGGER.error("Ghost Hand interaction failed", e);
        } finally {
            // Only a loan that moved something and left the player mid-use in the main hand is
            // kept open; everything else, including a thrown use, is returned immediately.
            if (token.movedSomething() && player.method_6115()
                    && player.method_6058() == class_1268.field_5808) {
                holding = token; // restore once the item is put down
            } else {
                inventory.restore(client, token);
            }
        }
    }

    /** Performs the click against the live hit result. */
    private void use(class_310 client, Candidate candidate) {
        class_746 player = client.field_1724;
        class_636 im = client.field_1761;
        class_239 hit = client.field_1765;
        class_1268 hand = class_1268.field_5808;

        switch (candidate.action().target()) {
            case ENTITY -> {
                if (hit instanceof class_3966 entityHit) {
                    class_1297 entity = entityHit.method_17782();
                    // Leave entities outside the world border alone.
                    if (!client.field_1687.method_8621().method_11952(entity.method_24515())) return;
                    class_1269 result = im.method_2917(player, entity, entityHit, hand);
                    // Falls back to a plain entity interaction when the positioned interaction did
                    // not accept.
                    if (!result.method_23665()) result = im.method_2905(player, entity, hand);
                    swingIfNeeded(player, result);
                }
            }
            case BLOCK -> {
                // The type check excludes a miss result, which is also a block hit object.
                if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) {
                    class_1269 result = whileSneaking(client, () -> im.method_2896(player, hand, blockHit));
                    swingIfNeeded(player, result);
                }
            }
            default -> {
                // No target: plain item use, routed the way vanilla would.
                class_1269 result = im.method_2919(player, hand);
                swingIfNeeded(player, result);
            }
        }
    }

    private static void swingIfNeeded(class_746 player, class_1269 result) {
        // Swings only for accepted results that ask for a swing, matching vanilla's own handling.
        if (result.method_23665() && result.method_23666()) {
            player.method_6104(class_1268.field_5808);
        }
    }

    /**
     * Runs {@code action} with the player sneaking, so the item is used on the
     * block instead of the block's own interaction firing.
     */
    private static class_1269 whileSneaking(class_310 client, Supplier<class_1269> action) {
        class_746 player = client.field_1724;
        // The server's last known sneak state decides whether packets are needed; if it already
        // thinks the player sneaks, none are sent.
        boolean serverSneaking = ((ClientPlayerEntityAccessor) player).galrilia$getLastSneaking();
        boolean clientSneaking = player.field_3913.field_3903;

        // The server judges by its own sneak state, so tell it.
        if (!serverSneaking) {
            player.field_3944.method_52787(new class_2848(player, class_2848.class_2849.field_12979));
        }
        // The client-side input flag is set as well because the local interaction check reads it.
        player.field_3913.field_3903 = true;
        try {
            return action.get();
        } finally {
            // The finally block restores both states even if the click throws, so the player is
            // never left sneaking.
            player.field_3913.field_3903 = clientSneaking;
            if (!serverSneaking) {
                player.field_3944.method_52787(new class_2848(player, class_2848.class_2849.field_12984));
            }
        }
    }
}
