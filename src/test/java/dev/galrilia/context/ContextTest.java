/*
 * Tests how GhostContext.capture turns the client's crosshair target into a context and how
 * ContextResolver ranks candidates for it. capture() aims first because capture reads whichever
 * target was set last. Tests that set an entity hit themselves call GhostContext.capture directly,
 * since aiming would overwrite that hit. Each test joins a new empty world, while the client, the
 * rule registry and the config last for the whole class.
 */
package dev.galrilia.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.Host;
import dev.galrilia.mixin.AxeItemAccessor;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1430;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1812;
import net.minecraft.class_1844;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContextTest {

    private static final class_2248 LOG = new class_2248("Log", true, false);
    private static final class_1743 TEST_AXE = new class_1743("Test Axe");
    private static class_310 client;
    private class_638 world;
    private class_746 player;

    @BeforeAll
    static void start() throws Exception {
        client = Host.start(null);
        // Registered once for the class, so strip_log has a strippable block to match.
        AxeItemAccessor.galrilia$getStrippedBlocks().put(LOG, new class_2248("Stripped Log", true, false));
    }

    @BeforeEach
    void join() {
        player = Host.join();
        world = client.field_1687;
    }

    private GhostContext capture() {
        Host.aim();
        return GhostContext.capture(client);
    }

    @Test
    void targetingPrefersEntityThenStillFluidInReachThenBlock() {
        assertEquals(TargetType.NONE, capture().target());
        // Still water 5.5 blocks ahead along z is out of reach, so the target stays NONE.
        world.fluids.put(new class_2338(0, 65, 6), new class_3610(class_3486.field_15517, true));
        assertEquals(TargetType.NONE, capture().target());

        class_2338 water = new class_2338(0, 65, 1);
        world.blocks.put(new class_2338(0, 65, 2), LOG.method_9564());
        // Flowing water in front of the log does not stop the ray; the log behind it is the
        // target.
        world.fluids.put(water, new class_3610(class_3486.field_15517, false));
        GhostContext flowing = capture();
        assertEquals(TargetType.BLOCK, flowing.target());
        assertEquals(new class_2338(0, 65, 2), flowing.pos());
        assertSame(LOG, flowing.blockState().method_26204());

        // The same water made still is targeted in place of the log behind it.
        world.fluids.put(water, new class_3610(class_3486.field_15517, true));
        GhostContext still = capture();
        assertEquals(TargetType.FLUID, still.target());
        assertEquals(water, still.pos());

        class_1430 cow = new class_1430();
        // An entity hit wins even with still water and the log in line.
        client.field_1765 = new class_3966(cow);
        GhostContext entity = GhostContext.capture(client);
        assertEquals(TargetType.ENTITY, entity.target());
        assertSame(cow, entity.entity());

        // Without a player there is no context at all.
        client.field_1724 = null;
        assertNull(GhostContext.capture(client));
    }

    @Test
    void registryKeepsPriorityOrderRefusesDuplicatesAndSpecificRulesClaimFirst() {
        ContextActionRegistry.registerGeneric("test_generic", ctx -> true, stack -> stack.method_7909() == TEST_AXE, 100);
        ContextActionRegistry.registerBlock("test_block", (state, ctx) -> false, stack -> false, 65);
        ContextActionRegistry.registerEntity("test_entity", entity -> false, stack -> false, 65);
        // The order runs by priority from high to low: test_generic at 100 leads, and test_block
        // and test_entity, both at 65, keep their registration order.
        assertEquals(List.of("test_generic", "campfire_shovel", "test_block", "test_entity", "strip_log"),
                ContextActionRegistry.all().stream().limit(5).map(ContextAction::id).toList());
        assertThrows(IllegalArgumentException.class,
                () -> ContextActionRegistry.registerBlock("strip_log", (state, ctx) -> true, stack -> true, 1));

        Host.give(3, TEST_AXE);
        world.blocks.put(new class_2338(0, 65, 2), LOG.method_9564());
        Host.aim();
        // test_generic has the higher priority and also accepts the axe, yet only strip_log is
        // offered: a matching block rule takes the target before generic rules do.
        assertEquals("strip_log:Test Axe", Host.offered());
        GalriLiaClient.config().setRuleEnabled("strip_log", false);
        // The config is shared by every test, so the rule is turned back on in finally.
        try {
            assertEquals("test_generic:Test Axe", Host.offered());
        } finally {
            GalriLiaClient.config().setRuleEnabled("strip_log", true);
        }
    }

    @Test
    void oneCandidatePerKindRankedByScoreActiveSlotHotbarThenSlot() {
        // Hunger at 10 lets food be offered, and slot 5 is made active so the active-slot
        // tie-break shows.
        player.method_7344().food = 10;
        player.method_31548().field_7545 = 5;
        class_1792 carrot = new class_1792("Carrot");
        Host.food(30, new class_1792("Steak"), 8);
        Host.food(12, new class_1792("Melon"), 3);
        Host.food(10, new class_1792("Beet"), 3);
        Host.food(2, carrot, 3);
        Host.food(4, new class_1792("Potato"), 3);
        // The same carrot item sits in slots 2 and 5, and only the active-slot copy is kept.
        Host.food(5, carrot, 3);
        Host.food(40, new class_1792("Cookie"), 3);
        class_1812 potion = new class_1812("Potion");
        List<class_1293> effects = List.of(new class_1293(new class_1293.Holder(new class_1293.Effect(true))));
        Host.give(20, potion).with(class_9334.field_49651, new class_1844("healing", effects));
        Host.give(7, potion).with(class_9334.field_49651, new class_1844("swiftness", effects));
        Host.give(6, potion).with(class_9334.field_49651, new class_1844("healing", effects));

        // Steak leads on nutrition 8. Among the 3-nutrition foods, Carrot@5 wins as the active
        // slot, then Potato@4 as a hotbar slot, then Beet@10 and Melon@12 by slot number;
        // Cookie@40 is absent. The two healing potions collapse to the hotbar copy at 6, which
        // comes before swiftness at 7.
        assertEquals("eat_food:Steak@30 eat_food:Carrot@5 eat_food:Potato@4 eat_food:Beet@10 eat_food:Melon@12 drink_potion:Potion@6 drink_potion:Potion@7",
                ContextResolver.resolve(capture(), GalriLiaClient.config()).stream()
                        .map(c -> c.action().id() + ":" + c.stack().method_7909().name + "@" + c.slot())
                        .collect(Collectors.joining(" ")));
    }
}
