package dev.galrilia.inventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_9334;

/**
 * Finds stacks in the hotbar and main inventory that pass a filter, keeping
 * the best one per kind and ranking them by score.
 */
public final class InventoryItemFinder {
    /** Slots searched: the 9 hotbar slots plus the main inventory. */
    public static final int SEARCH_SLOTS = 36;

    private InventoryItemFinder() {
    }

    /** A matching stack, with where it came from. */
    public record Found(int slot, class_1799 stack, Object key, int score) {
    }

    /**
     * @param filter  which stacks qualify.
     * @param score   how good this stack is (higher is better).
     */
    public static List<Found> find(class_1657 player, Predicate<class_1799> filter, ToIntFunction<class_1799> score) {
        class_1661 inventory = player.method_31548();
        int active = inventory.field_7545;

        // A LinkedHashMap keeps insertion order so equal-ranked entries stay deterministic before
        // the final sort.
        Map<Object, Found> best = new LinkedHashMap<>();
        for (int slot = 0; slot < SEARCH_SLOTS; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || !filter.test(stack)) continue;

            Found found = new Found(slot, stack, keyOf(stack), score.applyAsInt(stack));
            // Keeps one entry per kind, the one ranked first; for example two bread stacks in
            // slots 20 and 3 keep slot 3.
            best.merge(found.key(), found, (a, b) -> compare(a, b, active) <= 0 ? a : b);
        }

        List<Found> ranked = new ArrayList<>(best.values());
        // The order is score descending, then active slot, then hotbar, then slot index; for
        // example equal scores in slots 6 and 2 with slot 6 active put slot 6 first.
        ranked.sort((a, b) -> compare(a, b, active));
        return ranked;
    }

    /** Higher score first; ties prefer the active slot, then hotbar slots, then lowest index. */
    private static int compare(Found a, Found b, int active) {
        return Comparator
                .comparingInt((Found f) -> -f.score())
                .thenComparingInt(f -> f.slot() == active ? 0 : 1)
                .thenComparingInt(f -> f.slot() < 9 ? 0 : 1)
                .thenComparingInt(Found::slot)
                .compare(a, b);
    }

    /**
     * Identity for "same kind of stack": the item, plus its potion contents
     * when it has any, so different potions stay individually selectable.
     */
    public static Object keyOf(class_1799 stack) {
        class_1844 potion = stack.method_57824(class_9334.field_49651);
        // Item-only keys would merge different potions into one entry; the list key keeps each
        // potion separate.
        return potion == null ? stack.method_7909() : List.of(stack.method_7909(), potion);
    }
}
