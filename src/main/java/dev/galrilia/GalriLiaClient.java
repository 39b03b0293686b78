/*
 * Client entry point that loads the config, registers the key bindings and the built-in rules,
 * then hooks one end-of-tick handler and one HUD renderer. Shared state lives in static fields
 * that the rest of the mod reads through the three accessors. The config and keys fields stay null
 * until onInitializeClient has run, but the interaction manager exists as soon as the class loads.
 */
package dev.galrilia;

import dev.galrilia.config.GalriLiaConfig;
import dev.galrilia.config.GalriLiaConfigScreen;
import dev.galrilia.hud.GalriLiaHud;
import dev.galrilia.interaction.GalriLiaInteractionManager;
import dev.galrilia.rules.VanillaRules;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalriLiaClient implements ClientModInitializer {

    public static final String MOD_ID = "galrilia";
    public static final Logger LOGGER = LoggerFactory.getLogger("Ghost Hand");

    private static GalriLiaConfig config;
    private static GalriLiaKeys keys;
    private static final GalriLiaInteractionManager INTERACTION = new GalriLiaInteractionManager();

    @Override
    public void onInitializeClient() {
        config = GalriLiaConfig.load();
        keys = GalriLiaKeys.register();

        // Rules are registered before any tick handler exists, so the first resolution already
        // sees the whole table.
        VanillaRules.register();

        // On each tick the config key is polled before the interaction manager ticks, so a screen
        // opened here is set before that tick's interaction work runs.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (keys.openConfig().method_1436()) {
                client.method_1507(new GalriLiaConfigScreen(client.field_1755, client.field_1690));
            }
            INTERACTION.tick(client);
        });

        HudRenderCallback.EVENT.register(GalriLiaHud::render);
    }

    public static GalriLiaConfig config() {
        return config;
    }

    public static GalriLiaKeys keys() {
        return keys;
    }

    public static GalriLiaInteractionManager interaction() {
        return INTERACTION;
    }
}
