/*
 * Static rule table in which each registration rejects a duplicate id and then re-sorts the whole
 * list. Every helper builds its rule through ContextAction.builder and ends in the same register
 * call, so all paths share that check. Both register and all lock on the class.
 */
package dev.galrilia.context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2680;

/**
 * Global rule table, kept in descending priority. Duplicate ids are a programming error
 * and fail fast.
 */
public final class ContextActionRegistry {

    private static final List<ContextAction> ACTIONS = new ArrayList<>();

    private ContextActionRegistry() {
    }

    /**
     * The duplicate check is a linear scan and the sort runs after every insert. Because List.sort
     * is stable, rules with equal priority keep their registration order: registering A at 5, B at
     * 10 and C at 5 yields B, A, C.
     */
    public static synchronized ContextAction register(ContextAction action) {
        if (ACTIONS.stream().anyMatch(registered -> registered.id().equals(action.id()))) {
            throw new IllegalArgumentException("Duplicate Ghost Hand rule id: " + action.id());
        }
        ACTIONS.add(action);
        ACTIONS.sort(Comparator.comparingInt(ContextAction::priority).reversed());
        return action;
    }

    /** Built-in sugar: context for the targeted block, item stateless. */
    public static ContextAction registerBlock(
            String id,
            BiPredicate<class_2680, GhostContext> block,
            Predicate<class_1799> item,
            int priority
    ) {
        // The rule's target is BLOCK, so the resolver only evaluates it when the context's target
        // is BLOCK, which is when ctx.blockState() is filled.
        return ContextAction.builder(id, TargetType.BLOCK)
                .when(ctx -> block.test(ctx.blockState(), ctx))
                .item(item)
                .priority(priority)
                .register();
    }

    public static ContextAction registerEntity(
            String id,
            Predicate<class_1297> entity,
            Predicate<class_1799> item,
            int priority
    ) {
        // The rule's target is ENTITY, so the resolver only evaluates it for entity contexts,
        // where ctx.entity() has a hit to read from.
        return ContextAction.builder(id, TargetType.ENTITY)
                .when(ctx -> entity.test(ctx.entity()))
                .item(item)
                .priority(priority)
                .register();
    }

    public static ContextAction registerGeneric(
            String id,
            Predicate<GhostContext> when,
            Predicate<class_1799> item,
            int priority
    ) {
        // ANY rules are treated as generic by the resolver and only offered after every
        // target-specific rule.
        return ContextAction.builder(id, TargetType.ANY)
                .when(when)
                .item(item)
                .priority(priority)
                .register();
    }

    public static synchronized List<ContextAction> all() {
        // Returns a copy, so callers can iterate without holding the lock and never see later
        // registrations mid-loop.
        return List.copyOf(ACTIONS);
    }
}
