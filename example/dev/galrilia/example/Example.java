package dev.galrilia.example;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.ContextActionRegistry;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Does the host's part once: starts the mod through the loader stand-in (mixins applied), ticks
 * the client, and prints what the mod registered and where its config file is.
 */
public final class Example {

    public static void main(String[] args) {
        class_310 client = new class_310();
        FabricLoader.getInstance().launch();
        client.tick();

        for (class_304 binding : KeyBindingHelper.REGISTERED) {
            System.out.println("key " + binding.translationKey + " = " + binding.method_16007().getString() + " (" + binding.category + ")");
        }
        for (ContextAction rule : ContextActionRegistry.all()) {
            System.out.println("rule " + rule.id() + " priority " + rule.priority());
        }
        System.out.println("config " + FabricLoader.getInstance().getConfigDir().resolve("galrilia.json").toAbsolutePath());
    }
}
