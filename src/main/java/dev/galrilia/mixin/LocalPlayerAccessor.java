package dev.galrilia.mixin;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the last movement {@link Input} the player sent.
 */
@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {
    /**
     * The field name must match LocalPlayer's field, or the accessor fails to apply.
     */
    @Accessor("lastSentInput")
    Input galrilia$getLastSentInput();
}
