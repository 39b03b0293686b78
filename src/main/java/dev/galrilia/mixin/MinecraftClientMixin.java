/*
 * Lets the mod's interaction handler claim the use key before method_1583 of class_310 runs, and
 * cancels the vanilla method when the handler does.
 */
package dev.galrilia.mixin;

import dev.galrilia.GalriLiaClient;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    /**
     * Shadow of the field written below; the name must match the target's field for Mixin to bind
     * it.
     */
    @Shadow
    private int field_1752;

    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void galrilia$onItemUse(CallbackInfo ci) {
        if (GalriLiaClient.interaction().onUseKey((class_310) (Object) this)) {
            // Start the vanilla item-use cooldown so a held use key doesn't retrigger every tick.
            this.field_1752 = 4;
            // Cancelling at HEAD skips the whole vanilla body, so only the mod's action runs for
            // this press.
            ci.cancel();
        }
    }
}
