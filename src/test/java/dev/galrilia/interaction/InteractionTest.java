/*
 * Drives the mod through player input: keys and the use button are set through Host, the client is
 * ticked, and the test reads the HUD draw list, the uses the interaction manager recorded, sent
 * packets and inventory slots. join builds the same scene for every test: a log ahead mapped to
 * itself for stripping, a stick in slot 0, an axe in slot 20, and left Alt held for one tick.
 * release lets go of both keys afterwards. press spans two ticks, one with use down and one with
 * it up.
 */
package dev.galrilia.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.Host;
import dev.galrilia.config.GalriLiaConfig;
import dev.galrilia.mixin.AxeItemAccessor;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1430;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2848;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class InteractionTest {

    private static final class_2248 LOG = new class_2248("Log", true, false);
    private static final class_1743 AXE = new class_1743("Iron Axe");
    private static final class_1792 STICK = new class_1792("Stick");
    private static class_310 client;
    private class_746 player;
    private class_1661 inventory;

    @BeforeAll
    static void start() throws Exception {
        client = Host.start(null);
        AxeItemAccessor.galrilia$getStrippedBlocks().put(LOG, LOG);
    }

    /** A log ahead, a stick in hand, an axe in main-inventory slot 20, the modifier held. */
    @BeforeEach
    void join() {
        player = Host.join();
        inventory = player.method_31548();
        client.field_1687.blocks.put(new class_2338(0, 65, 2), LOG.method_9564());
        Host.aim();
        Host.give(0, STICK);
        Host.give(20, AXE);
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, true);
        // One tick with the modifier down lets the mod pick its candidate before each test acts.
        client.tick();
    }

    @AfterEach
    void release() {
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, false);
        // This runs even when a test fails, so held keys never carry into the next test.
        Host.use(false);
    }

    private String hud() {
        class_332 context = new class_332(320);
        // A width of 320 puts the HUD's center at 160, as the fill coordinates in the HUD test
        // show.
        client.renderHud(context);
        return String.join("; ", context.drawn);
    }

    private void press() {
        Host.use(true);
        client.tick();
        Host.use(false);
        client.tick();
    }

    /** Each use: the server's main-hand stack, what it was used on, and whether sneaking. */
    private String uses() {
        // A null target means an item use, a block position a block use, a hit result a positioned
        // entity use, and anything else a plain entity use.
        return client.field_1761.uses.stream().map(use -> use.stack() + " " + (use.target() == null ? "item"
                : use.target() instanceof class_2338 ? "block" : use.target() instanceof class_3966 ? "hit" : "entity")
                + (use.sneaking() ? " sneaking" : "")).collect(Collectors.joining(", "));
    }

    private String slots(int... slots) {
        return Arrays.stream(slots).mapToObj(slot -> inventory.method_5438(slot).toString()).collect(Collectors.joining("|"));
    }

    /** Hungry, looking at nothing, bread in slot 15: a press borrows it into the hand to eat. */
    private void eatBread() {
        // With the blocks cleared nothing is under the crosshair, so only rules such as eating can
        // apply.
        client.field_1687.blocks.clear();
        Host.aim();
        player.method_7344().food = 10;
        Host.food(15, new class_1792("Bread"), 5);
        client.tick();
        press();
    }

    @Test
    void hudNamesTheChoiceOrAsksForAScroll() {
        // The fill runs from 88 to 232, centered on 160; the icon sits 3 past its left edge and
        // the text 18 past the icon.
        assertEquals("fill 88,4 232,22; item Iron Axe 91,5; text Ghost Hand: Iron Axe 109,9", hud());
        Host.give(3, new class_1743("Stone Axe"));
        client.tick();
        // A second axe adds (1/2) and widens the box to 67..253, still centered, and the hotbar
        // Stone Axe is chosen first.
        assertEquals("fill 67,4 253,22; item Stone Axe 70,5; text Ghost Hand: Stone Axe (1/2) 88,9", hud());
        GalriLiaConfig config = GalriLiaClient.config();
        config.autoSelect = false;
        // With autoSelect off nothing is chosen yet, so no icon is drawn and the text starts 3
        // inside the fill.
        assertEquals("fill 55,4 265,22; text Ghost Hand: scroll to choose (0/2) 58,9", hud());
        config.autoSelect = true;
        config.showHud = false;
        assertEquals("", hud());
        config.showHud = true;
        client.field_1690.field_1842 = true;
        assertEquals("", hud());
        client.field_1690.field_1842 = false;
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, false);
        assertEquals("", hud());
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, true);
        client.field_1687.blocks.clear();
        Host.aim();
        client.tick();
        assertEquals("", hud());
    }

    @Test
    void wheelTurnsTheChoiceWithTheModifierElseTheHotbar() {
        Host.give(3, new class_1743("Stone Axe"));
        client.tick();
        GalriLiaInteractionManager interaction = GalriLiaClient.interaction();
        // Scroll amounts add up to whole steps: 1.0 moves from Stone Axe to Iron Axe, 0.4 is not a
        // step, and 0.7 more makes 1.1, which moves back.
        client.mouse.scrollCallback(1L, 0, 1.0);
        assertEquals(AXE, interaction.selected().stack().method_7909());
        client.mouse.scrollCallback(1L, 0, 0.4);
        assertEquals(AXE, interaction.selected().stack().method_7909());
        client.mouse.scrollCallback(1L, 0, 0.7);
        assertEquals("Stone Axe", interaction.selected().stack().method_7909().name);
        assertEquals(0, inventory.field_7545);

        // A scroll with window handle 2 leaves the choice alone and moves the hotbar, where +1
        // wraps slot 0 to 8.
        client.mouse.scrollCallback(2L, 0, 1.0);
        assertEquals("Stone Axe", interaction.selected().stack().method_7909().name);
        assertEquals(8, inventory.field_7545);
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, false);
        client.tick();
        // With the modifier up, -1 moves the hotbar from 8 back to 0.
        client.mouse.scrollCallback(1L, 0, -1.0);
        assertEquals(0, inventory.field_7545);
    }

    @Test
    void useKeyUsesTheChoiceOnTheBlockWhileSneakingOncePerPress() {
        Host.use(true);
        client.tick();
        // The first tick with use down sets a cooldown of 4.
        assertEquals(4, client.cooldown());
        // Holding use for five more ticks still records only one use.
        for (int i = 0; i < 5; i++) {
            client.tick();
        }
        assertEquals("1 Iron Axe block sneaking", uses());
        assertEquals(List.of(class_2848.class_2849.field_12979, class_2848.class_2849.field_12984),
                player.field_3944.sent.stream().map(packet -> ((class_2848) packet).mode()).toList());
        // After the use, the stick is back in slot 0 and the axe back in slot 20.
        assertEquals("1 Stick|1 Iron Axe", slots(0, 20));
        assertEquals(1, player.swings);

        Host.use(false);
        Host.give(20, new class_1792("Rock"));
        Host.give(3, AXE);
        // With field_3913.field_3903 set and the axe now in hotbar slot 3, the use sends no
        // packets, and the selected and server slots both end at 0.
        player.field_3913.field_3903 = true;
        client.tick();
        player.field_3944.sent.clear();
        press();
        assertEquals("1 Iron Axe block sneaking, 1 Iron Axe block sneaking", uses());
        assertEquals(List.of(), player.field_3944.sent);
        assertEquals(0, inventory.field_7545);
        assertEquals(0, client.field_1761.serverSlot);
    }

    @Test
    void entitiesGetThePositionedUseThenThePlainOne() {
        Host.give(12, class_1802.field_8550);
        class_1430 cow = new class_1430();
        client.field_1765 = new class_3966(cow);
        client.tick();
        press();
        // The entity gets the positioned use first, then the plain one, for a single swing.
        assertEquals("1 Bucket hit, 1 Bucket entity", uses());
        assertEquals(1, player.swings);
    }

    @Test
    void withoutModifierOrCandidateTheGameUsesTheHeldItem() {
        // With no axe there is no candidate, and later there is no modifier; both presses use the
        // stick on the block, not sneaking.
        inventory.slots[20] = class_1799.field_8037;
        client.tick();
        press();
        Host.give(20, AXE);
        Host.key(GLFW.GLFW_KEY_LEFT_ALT, false);
        press();
        assertEquals("1 Stick block, 1 Stick block", uses());
    }

    @Test
    void eatingKeepsTheLoanUntilTheUseEndsAndWaitsForQuietInventory() {
        eatBread();
        // A second press while still eating records no new use.
        press();
        assertEquals("1 Bread item", uses());
        // The bread stays on loan in slot 0 with the stick parked in slot 15, and eating swings
        // nothing.
        assertEquals("1 Bread|1 Stick", slots(0, 15));
        assertEquals(0, player.swings);

        // While field_7512 holds a different class_1703 than field_7498, the loan is not returned
        // even after the use ends.
        player.field_7512 = new class_1703(1);
        player.activeHand = null;
        client.tick();
        press();
        assertEquals("1 Bread|1 Stick", slots(0, 15));
        player.field_7512 = player.field_7498;
        client.tick();
        assertEquals("1 Stick|1 Bread", slots(0, 15));
        assertEquals("1 Bread item", uses());

        press();
        // Once slot 15 holds something other than what was parked there, the end of the use leaves
        // both slots as they are.
        Host.give(15, new class_1792("Rock"));
        player.activeHand = null;
        client.tick();
        assertEquals("1 Bread|1 Rock", slots(0, 15));
    }

    @Test
    void aNewPlayerDropsTheLoan() {
        eatBread();
        assertEquals("1 Bread|1 Stick", slots(0, 15));

        player = Host.join();
        inventory = player.method_31548();
        Host.give(0, new class_1792("Rock"));
        // The new player's slots stay as given after a tick, so the old loan is not applied to
        // them.
        Host.give(15, STICK);
        client.tick();
        assertEquals("1 Rock|1 Stick", slots(0, 15));
    }
}
