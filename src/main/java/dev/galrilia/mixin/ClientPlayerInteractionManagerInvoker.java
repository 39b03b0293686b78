package dev.galrilia.mixin;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Sends the selected hotbar slot to the server. */
@Mixin(class_636.class)
public interface ClientPlayerInteractionManagerInvoker {

    /**
     * Calls the private slot-sync method so the server learns a hotbar change made on the client.
     */
    @Invoker("method_2911")
    void galrilia$syncSelectedSlot();
}
