package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint type: it asks the mod for its config screen factory. */
public interface ModMenuApi {
    /**
     * Abstract here, while Mod Menu gives this a default that builds no screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
