package dev.galrilia.context;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.minecraft.class_1799;

/**
 * One rule: when its target type and predicate match the context, the items accepted by
 * the item test are offered, ordered by priority and score.
 */
public record ContextAction(
        String id,
        TargetType target,
        Predicate<GhostContext> when,
        BiPredicate<class_1799, GhostContext> item,
        int priority,
        ToIntFunction<class_1799> score
) {
    /** Translation key of the rule's name in the config screen. */
    public String translationKey() {
        // The id is used as it is, so it should hold only characters that are valid in a
        // translation key.
        return "galrilia.rule." + id;
    }

    public static Builder builder(String id, TargetType target) {
        return new Builder(id, target);
    }

    public static final class Builder {
        private final String id;
        private final TargetType target;
        /**
         * With no condition given, the rule applies to every context of its target type.
         */
        private Predicate<GhostContext> when = ctx -> true;
        /**
         * With no item test given, the rule offers nothing, so every rule needs an item test.
         */
        private BiPredicate<class_1799, GhostContext> item = (stack, ctx) -> false;
        private int priority = 0;
        /**
         * The default score of zero leaves matching stacks unranked by score.
         */
        private ToIntFunction<class_1799> score = stack -> 0;

        private Builder(String id, TargetType target) {
            this.id = id;
            this.target = target;
        }

        public Builder when(Predicate<GhostContext> when) {
            this.when = when;
            return this;
        }

        /** Stateless item test — the common case. */
        public Builder item(Predicate<class_1799> item) {
            // Wraps the plain predicate and ignores the context, so both overloads share one
            // stored type.
            this.item = (stack, ctx) -> item.test(stack);
            return this;
        }

        /** Context-aware item test. */
        public Builder item(BiPredicate<class_1799, GhostContext> item) {
            this.item = item;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        /** Score used to rank matching stacks. */
        public Builder score(ToIntFunction<class_1799> score) {
            this.score = score;
            return this;
        }

        public ContextAction build() {
            return new ContextAction(id, target, when, item, priority, score);
        }

        public ContextAction register() {
            // Throws if the id is already taken, because the registry rejects duplicates.
            return ContextActionRegistry.register(build());
        }
    }
}
