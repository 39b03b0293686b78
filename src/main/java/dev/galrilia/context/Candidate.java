package dev.galrilia.context;

import net.minecraft.class_1799;

/**
 * One selectable choice: the action it serves, the inventory slot, a copy of the stack
 * and the key used to deduplicate candidates.
 */
public record Candidate(ContextAction action, int slot, class_1799 stack, Object key) {
}
