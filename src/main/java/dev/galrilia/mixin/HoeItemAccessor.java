/*
 * Exposes the static field_8023 map of class_1794, keyed by block, so rule code can test whether a
 * block has an entry.
 */
package dev.galrilia.mixin;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1794;
import net.minecraft.class_1838;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Vanilla's tillable-block map, exposed so context rules can read it. */
@Mixin(class_1794.class)
public interface HoeItemAccessor {

    /**
     * Mixin supplies the real body of this static accessor, so the AssertionError can only be
     * thrown if the mixin was never applied.
     */
    @Accessor("field_8023")
    static Map<class_2248, Pair<Predicate<class_1838>, Consumer<class_1838>>> galrilia$getTillingActions() {
        throw new AssertionError();
    }
}
