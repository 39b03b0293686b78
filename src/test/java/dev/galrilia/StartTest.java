/*
 * Checks what one launch with no config file leaves behind: the defaults written to disk, two key
 * bindings, twenty rules in a fixed order, one listener on each of the tick and HUD events, and a
 * readable axe strip table.
 */
package dev.galrilia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.ContextActionRegistry;
import dev.galrilia.mixin.AxeItemAccessor;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesDefaultsAndRegistersKeysRulesAndHooks() throws Exception {
        Host.start(null);

        // Whitespace is removed, so only keys, values and their order are compared.
        assertEquals("{\"enabled\":true,\"showHud\":true,\"autoSelect\":true,\"disabledRules\":[]}",
                Files.readString(Host.CONFIG).replaceAll("\\s", ""));
        // These are GLFW key codes: 342 is left Alt for the modifier and 71 is G for the config
        // screen.
        assertEquals(List.of("key.galrilia.modifier 342 key.categories.galrilia", "key.galrilia.config 71 key.categories.galrilia"),
                KeyBindingHelper.REGISTERED.stream().map((class_304 b) -> b.translationKey + " " + b.code + " " + b.category).toList());
        // The registry lists rules by priority, so this order pins the built-in priorities against
        // each other.
        assertEquals(List.of("campfire_shovel", "strip_log", "bucket_water", "bucket_lava", "wolf_tame", "wolf_feed",
                        "cat_feed", "horse_feed", "sheep_shear", "cow_milk", "plant_seeds", "till_dirt", "dirt_path",
                        "bone_meal", "firework_boost", "ender_pearl", "wind_charge", "eat_food", "place_torch", "drink_potion"),
                ContextActionRegistry.all().stream().map(ContextAction::id).toList());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, HudRenderCallback.EVENT.listeners().size());
        // The accessor answers only once the loader applied the mixins.
        assertEquals(0, AxeItemAccessor.galrilia$getStrippedBlocks().size());
    }
}
