/*
 * Builds the candidate list for a context in two passes over one registry snapshot. The first pass
 * takes rules whose target equals the context's target, and the second takes ANY rules. A shared
 * key set keeps only the first candidate for each key, so a specific rule beats a generic one even
 * when the generic rule has a higher priority. Within each pass, rules follow the registry's
 * descending-priority order.
 */
package dev.galrilia.context;

import dev.galrilia.config.GalriLiaConfig;
import dev.galrilia.inventory.InventoryItemFinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1799;

/**
 * One candidate per key. Target-specific rules outrank generic ones regardless of
 * their numeric priority.
 */
public final class ContextResolver {

    private ContextResolver() {
    }

    public static List<Candidate> resolve(GhostContext ctx, GalriLiaConfig config) {
        List<Candidate> result = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        List<ContextAction> actions = ContextActionRegistry.all();
        // Specific rules run first. A BLOCK rule at priority 0 and an ANY rule at 100 that match
        // the same key leave only the BLOCK rule's candidate.
        collect(ctx, config, actions, false, result, seen);
        collect(ctx, config, actions, true, result, seen);
        return result;
    }

    private static void collect(
            GhostContext ctx,
            GalriLiaConfig config,
            List<ContextAction> actions,
            boolean generic,
            List<Candidate> out,
            Set<Object> seen
    ) {
        for (ContextAction action : actions) {
            boolean isGeneric = action.target() == TargetType.ANY;
            if (isGeneric != generic) {
                continue;
            }
            // A specific rule whose target differs from the context's, such as a BLOCK rule while
            // a fluid is targeted, is skipped entirely.
            if (!isGeneric && action.target() != ctx.target()) {
                continue;
            }
            // The enabled check comes first, so the when predicate of a disabled rule is never
            // evaluated.
            if (!config.isRuleEnabled(action.id()) || !action.when().test(ctx)) {
                continue;
            }
            for (InventoryItemFinder.Found found : InventoryItemFinder.find(
                    ctx.player(), stack -> action.item().test(stack, ctx), action.score()
            )) {
                // Set.add returns false for a key already taken, which drops the later duplicate
                // and keeps the earlier, higher-ranked one.
                if (seen.add(found.key())) {
                    // Defensive copy: the candidate must never alias the live slot.
                    class_1799 display = found.stack().method_7972();
                    out.add(new Candidate(action, found.slot(), display, found.key()));
                }
            }
        }
    }
}
