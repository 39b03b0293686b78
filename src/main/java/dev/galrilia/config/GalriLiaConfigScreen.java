/*
 * Settings screen that builds its widgets from the shared config object and writes each toggle's
 * new value straight back into it. Nothing reaches disk until method_25432 runs, which calls save
 * after the parent's own close logic. Master toggles go in as one list and per-rule toggles as a
 * second list, both built from GalriLiaClient.config(). The modifier button opens the vanilla
 * key-binding screen, and its label is recomputed every tick so a rebind shows up when that screen
 * returns here.
 */
package dev.galrilia.config;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.context.ContextAction;
import dev.galrilia.context.ContextActionRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5676;
import net.minecraft.class_6599;
import net.minecraft.class_7919;

/**
 * Settings screen: master toggles first, then one toggle per registered rule.
 */
public class GalriLiaConfigScreen extends class_4667 {

    /**
     * Kept as a field so method_25393 can relabel it after the button has been built.
     */
    private class_4185 modifierButton;

    public GalriLiaConfigScreen(class_437 parent, class_315 options) {
        super(parent, options, class_2561.method_43471("galrilia.config.title"));
    }

    @Override
    protected void method_60325() {
        GalriLiaConfig config = GalriLiaClient.config();

        List<class_339> master = new ArrayList<>();
        master.add(class_5676.method_32613(config.enabled)
                .method_57720(class_2561.method_43471("galrilia.config.enabled"),
                        (button, value) -> config.enabled = value));

        // The key-binding screen gets this screen as its parent, so closing it returns here.
        modifierButton = class_4185.method_46430(modifierLabel(),
                        button -> field_22787.method_1507(new class_6599(this, this.field_21336)))
                .method_46436(class_7919.method_47407(class_2561.method_43471("galrilia.config.modifier.tooltip")))
                .method_46431();
        master.add(modifierButton);

        master.add(class_5676.method_32613(config.showHud)
                .method_57720(class_2561.method_43471("galrilia.config.hud"),
                        (button, value) -> config.showHud = value));
        master.add(class_5676.method_32613(config.autoSelect)
                .method_32618(value -> class_7919.method_47407(class_2561.method_43471("galrilia.config.auto_select.tooltip")))
                .method_57720(class_2561.method_43471("galrilia.config.auto_select"),
                        (button, value) -> config.autoSelect = value));
        field_51824.method_58227(master);

        List<class_339> rules = new ArrayList<>();
        // The registry snapshot is sorted by descending priority, so the rule toggles appear in
        // that order.
        for (ContextAction action : ContextActionRegistry.all()) {
            // Each lambda captures its own action, so every toggle writes only its own rule id.
            rules.add(class_5676.method_32613(config.isRuleEnabled(action.id()))
                    .method_57720(class_2561.method_43471(action.translationKey()),
                            (button, value) -> config.setRuleEnabled(action.id(), value)));
        }
        field_51824.method_58227(rules);
    }

    private static class_2561 modifierLabel() {
        return class_2561.method_43469("galrilia.config.modifier",
                GalriLiaClient.keys().modifier().method_16007());
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // Keep the label in step with rebinds made in the keybinds screen.
        if (modifierButton != null) {
            modifierButton.method_25355(modifierLabel());
        }
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Saving happens once, on close, so every toggle flipped while the screen was open is
        // persisted together.
        GalriLiaClient.config().save();
    }
}
