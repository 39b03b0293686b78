/*
 * Gives Mod Menu a factory that opens the settings screen over the supplied parent, using the
 * client's shared options object.
 */
package dev.galrilia.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_310;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new GalriLiaConfigScreen(parent, class_310.method_1551().field_1690);
    }
}
