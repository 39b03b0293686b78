/*
 * Routes vertical scroll input from method_1598 of class_312 to the mod's interaction handler, and
 * cancels vanilla scroll handling whenever the handler reports it used the event. The horizontal
 * amount is never passed on.
 */
package dev.galrilia.mixin;

import dev.galrilia.GalriLiaClient;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseMixin {

    /**
     * The client instance, used both to fetch the window handle and as the handler's argument.
     */
    @Shadow
    @Final
    private class_310 field_1779;

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void galrilia$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Only handle scrolling in the game's own window.
        if (window != this.field_1779.method_22683().method_4490()) {
            return;
        }
        if (GalriLiaClient.interaction().onScroll(this.field_1779, vertical)) {
            // When onScroll returns false, the vanilla method runs as usual.
            ci.cancel();
        }
    }
}
