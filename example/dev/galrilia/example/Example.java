/*
 * Runs the mod once from start to finish and prints what happens. It creates a client, launches
 * the loader and ticks once. It then prints each registered key binding with its key, each context
 * rule with its priority, and the absolute path of galrilia.json in the config directory. Next it
 * builds a world with one strippable log and puts the player facing it, with a stick in slot 0 and
 * an axe in slot 20. It holds left Alt for one tick, renders the HUD, holds the use button for one
 * tick, and prints each recorded use and the inventory before and after.
 */
package dev.galrilia.example;

import dev.galrilia.context.ContextAction;
import dev.galrilia.context.ContextActionRegistry;
import dev.galrilia.mixin.AxeItemAccessor;

import java.util.Arrays;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * Does the host's part: starts the mod through the loader stand-in (mixins applied), ticks the
 * client, prints what the mod registered and where its config file is, then strips a log with an
 * axe taken from the main inventory.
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

        // A log two blocks ahead of the player, a stick in hand and an axe in main-inventory slot 20.
        class_2248 log = new class_2248("Oak Log", true, false);
        // Mapping the log in the axe's strip table gives strip_log a block to match; a block with
        // no entry gets no offer.
        AxeItemAccessor.galrilia$getStrippedBlocks().put(log, new class_2248("Stripped Oak Log", true, false));
        client.field_1687 = new class_638();
        client.field_1687.blocks.put(new class_2338(0, 65, 2), log.method_9564());
        client.field_1724 = new class_746(client.field_1687);
        client.field_1724.x = 0.5;
        client.field_1724.y = 64;
        client.field_1724.z = 0.5;
        client.field_1761 = new class_636(client);
        // The aim comes only after the log is placed, since the ray cast reads the world when it
        // runs.
        client.field_1765 = client.field_1724.method_5745(client.field_1724.method_55754(), 1.0F, false);
        class_1799[] slots = client.field_1724.method_31548().slots;
        slots[0] = new class_1799(new class_1792("Stick"), 1);
        slots[20] = new class_1799(new class_1743("Iron Axe"), 1);
        System.out.println("inventory before " + Arrays.toString(Arrays.copyOf(slots, 36)));

        // The tick after the press lets the mod see the modifier before the HUD is drawn.
        class_304.set(class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_ALT, true);
        client.tick();
        class_332 hud = new class_332(320);
        client.renderHud(hud);
        System.out.println("hud " + hud.drawn);

        class_304.set(class_3675.class_307.MOUSE, 1, true);
        client.tick();
        class_304.set(class_3675.class_307.MOUSE, 1, false);
        // Each target is read as a block position and looked up in the world, which fits this
        // scene where the log is the only thing aimed at.
        for (class_636.Use use : client.field_1761.uses) {
            class_2338 pos = (class_2338) use.target();
            System.out.println("used " + use.stack() + " on " + client.field_1687.method_8320(pos).method_26204().name
                    + " at " + pos.x() + "," + pos.y() + "," + pos.z() + (use.sneaking() ? " while sneaking" : ""));
        }
        System.out.println("inventory after " + Arrays.toString(Arrays.copyOf(slots, 36)));
    }
}
