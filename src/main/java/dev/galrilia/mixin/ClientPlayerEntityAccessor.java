/*
 * Gives read access to the private field_3936 boolean of class_746 through a getter that Mixin
 * generates.
 */
package dev.galrilia.mixin;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the private last-tick sneaking flag. */
@Mixin(class_746.class)
public interface ClientPlayerEntityAccessor {

    @Accessor("field_3936")
    boolean galrilia$getLastSneaking();
}
