/*
 * Registers the mod's two key bindings under one shared category and bundles them in a record that
 * other code reads through GalriLiaClient.keys().
 */
package dev.galrilia;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Key bindings: the modifier defaults to left Alt, the config screen to G.
 */
public record GalriLiaKeys(class_304 modifier, class_304 openConfig) {

    private static final String CATEGORY = "key.categories.galrilia";

    /**
     * Called once from client initialization; the config screen reads the returned modifier
     * binding to build its label.
     */
    public static GalriLiaKeys register() {
        class_304 modifier = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.galrilia.modifier",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_ALT,
                CATEGORY
        ));
        class_304 openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.galrilia.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));
        return new GalriLiaKeys(modifier, openConfig);
    }
}
