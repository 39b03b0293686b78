/*
 * Stateless and never instantiated; one static call registers the block, fluid, entity and generic
 * rules in that order.
 */
package dev.galrilia.rules;

/** Registers the built-in rule sets. */
public final class VanillaRules {
    private VanillaRules() {
    }

    public static void register() {
        BlockRules.register();
        FluidRules.register();
        EntityRules.register();
        GenericRules.register();
    }
}
