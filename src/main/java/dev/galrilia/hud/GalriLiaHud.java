package dev.galrilia.hud;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.context.Candidate;
import dev.galrilia.interaction.GalriLiaInteractionManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_9779;

/**
 * The "now using X" overlay. Shown only while the modifier is held and there
 * are candidates, so the rest of the screen stays clean the rest of the time.
 */
public final class GalriLiaHud {
    private GalriLiaHud() {
    }

    /**
     * Draws nothing unless the HUD is enabled, the modifier is held and there is at least one
     * candidate; the second check on the options field skips drawing when that flag is set.
     */
    public static void render(class_332 g, class_9779 delta) {
        class_310 mc = class_310.method_1551();
        if (!GalriLiaClient.config().showHud || mc.field_1690.field_1842) return;

        GalriLiaInteractionManager interaction = GalriLiaClient.interaction();
        if (!interaction.isModifierActive(mc)) return;

        List<Candidate> candidates = interaction.candidates();
        if (candidates.isEmpty()) return;

        int index = interaction.selectedIndex();

        class_5250 text = class_2561.method_43471("galrilia.hud.label")
                .method_27692(class_124.field_1080)
                .method_27693(" ");
        // A negative index also means the counter below reads "(0/n)", which signals that nothing
        // is armed yet.
        if (index < 0) {
            // Reachable only with autoSelect off: there is no choice to make
            // yet, so nudge — showing candidates[0] would be a lie it never
            // places. The first scroll engages.
            text.method_10852(class_2561.method_43471("galrilia.hud.scroll").method_27692(class_124.field_1056));
        } else {
            text.method_10852(candidates.get(index).stack().method_7964().method_27661()
                    .method_27692(class_124.field_1068));
        }
        // With a single candidate there is nothing to scroll to, so the counter is left off.
        if (candidates.size() > 1) {
            text.method_10852(class_2561.method_43470(" (" + (index + 1) + "/" + candidates.size() + ")")
                    .method_27692(class_124.field_1063));
        }

        class_327 font = mc.field_1772;
        // The 18 pixels reserve the 16-pixel item icon plus a 2-pixel gap; with no index there is
        // no icon to make room for.
        int width = font.method_27525(text) + (index >= 0 ? 18 : 0); // room for the item icon

        // Centres the label horizontally, for example a 320-wide screen and a 100-wide label give
        // x = 110.
        int x = (g.method_51421() - width) / 2;
        int y = 6;
        // The translucent backdrop pads 3 pixels on each side and spans from y-2 to y+16 so it
        // covers the icon drawn at y-1.
        g.method_25294(x - 3, y - 2, x + width + 3, y + 16, 0x60000000);

        if (index >= 0) {
            g.method_51427(candidates.get(index).stack(), x, y - 1);
            x += 18;
        }
        g.method_27535(font, text, x, y + 3, 0xFFFFFFFF);
    }
}
