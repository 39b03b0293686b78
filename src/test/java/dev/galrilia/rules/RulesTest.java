/*
 * Tests which items each built-in rule offers in a controlled world. start fills the accessor
 * tables and a tag with test entries: LOG strips, DIRT tills, GRASS turns to a path, and HAY joins
 * tag field_49938. Each rule is checked by placing a block, fluid or entity and reading
 * Host.offered(). look sets the pitch before aiming, while at() sets an entity hit directly. Each
 * test joins an empty world, so blocks from one test do not reach the next.
 */
package dev.galrilia.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.datafixers.util.Pair;

import dev.galrilia.Host;
import dev.galrilia.mixin.AxeItemAccessor;
import dev.galrilia.mixin.HoeItemAccessor;
import dev.galrilia.mixin.ShovelItemAccessor;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1430;
import net.minecraft.class_1451;
import net.minecraft.class_1472;
import net.minecraft.class_1492;
import net.minecraft.class_1493;
import net.minecraft.class_1498;
import net.minecraft.class_1501;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1752;
import net.minecraft.class_1776;
import net.minecraft.class_1781;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1820;
import net.minecraft.class_1821;
import net.minecraft.class_1844;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2473;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3489;
import net.minecraft.class_3610;
import net.minecraft.class_3922;
import net.minecraft.class_3966;
import net.minecraft.class_4537;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9239;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RulesTest {

    /** What the player sees looking ahead, down at the ground, and up. */
    private static final class_2338 AHEAD = new class_2338(0, 65, 2);
    /**
     * GROUND is the block under the player's feet at y 64, CEILING is the block above head height,
     * and AHEAD is at head height two blocks south.
     */
    private static final class_2338 GROUND = new class_2338(0, 63, 0);
    private static final class_2338 CEILING = new class_2338(0, 66, 0);
    private static final class_2248 STONE = new class_2248("Stone", true, false);
    private static final class_2248 LOG = new class_2248("Log", true, false);
    private static final class_2248 DIRT = new class_2248("Dirt", true, false);
    private static final class_2248 GRASS = new class_2248("Grass", true, false);
    private static final class_2302 WHEAT = new class_2302("Wheat");
    private static final class_2527 TORCH = new class_2527("Torch");
    private static final class_1792 BONE = class_1802.field_8606;
    private static final class_1792 BUCKET = class_1802.field_8550;
    private static final class_1792 MEAT = new class_1792("Meat");
    private static final class_1792 FISH = new class_1792("Fish");
    private static final class_1792 HAY = new class_1792("Hay");
    private static class_310 client;
    private class_638 world;
    private class_746 player;

    @BeforeAll
    static void start() throws Exception {
        client = Host.start(null);
        AxeItemAccessor.galrilia$getStrippedBlocks().put(LOG, STONE);
        // The tilling entry's test always passes, so only the block and its face decide till_dirt.
        HoeItemAccessor.galrilia$getTillingActions().put(DIRT, new Pair<>(ctx -> true, ctx -> { }));
        ShovelItemAccessor.galrilia$getPathStates().put(GRASS, STONE.method_9564());
        class_3489.field_49938.items.add(HAY);
    }

    @BeforeEach
    void join() {
        player = Host.join();
        world = client.field_1687;
    }

    private void give(class_1792... items) {
        // Items fill the hotbar from slot 0 in argument order.
        for (int i = 0; i < items.length; i++) {
            Host.give(i, items[i]);
        }
    }

    /** What the mod offers looking at the pitch (0 ahead, 90 down, -90 up). */
    private String look(float pitch) {
        // The pitch is set before aiming because the ray follows the view: 90 hits GROUND and -90
        // hits CEILING.
        player.pitch = pitch;
        Host.aim();
        return Host.offered();
    }

    private String at(class_1297 entity) {
        // Sets an entity hit directly; no ray is cast.
        client.field_1765 = new class_3966(entity);
        return Host.offered();
    }

    @Test
    void blockRulesOfferToolsWhereTheyWork() {
        class_1747 seeds = new class_1747("Seeds", WHEAT);
        give(new class_1743("Axe"), new class_1794("Hoe"), new class_1821("Shovel"), new class_1752("Bone Meal"), seeds);
        class_3922 campfire = new class_3922("Campfire");
        // The state built with true as its third argument gets campfire_shovel; the default state
        // gets nothing.
        world.blocks.put(AHEAD, new class_2680(campfire, 0, true));
        assertEquals("campfire_shovel:Shovel", look(0));
        world.blocks.put(AHEAD, campfire.method_9564());
        assertEquals("", look(0));

        world.blocks.put(AHEAD, LOG.method_9564());
        assertEquals("strip_log:Axe", look(0));
        world.blocks.put(AHEAD, STONE.method_9564());
        assertEquals("", look(0));

        world.blocks.put(GROUND, new class_2344("Farmland").method_9564());
        assertEquals("plant_seeds:Seeds", look(90));
        // Seeds are offered only on farmland seen from above, and its side face ahead gets
        // nothing.
        world.blocks.put(AHEAD, new class_2344("Farmland").method_9564());
        assertEquals("", look(0));

        world.blocks.put(GROUND, DIRT.method_9564());
        assertEquals("till_dirt:Hoe", look(90));
        // Looking up at dirt meets its underside, where no tilling is offered.
        world.blocks.put(CEILING, DIRT.method_9564());
        assertEquals("", look(-90));
        world.blocks.put(AHEAD, GRASS.method_9564());
        assertEquals("dirt_path:Shovel", look(0));
        // A solid block on top of the grass stops dirt_path.
        world.blocks.put(AHEAD.method_10084(), STONE.method_9564());
        assertEquals("", look(0));

        world.blocks.put(AHEAD, WHEAT.method_9564());
        assertEquals("bone_meal:Bone Meal", look(0));
        // The wheat state built with 7 gets no bone meal, while the default wheat state and a
        // sapling do.
        world.blocks.put(AHEAD, new class_2680(WHEAT, 7, false));
        assertEquals("", look(0));
        world.blocks.put(AHEAD, new class_2473("Sapling").method_9564());
        assertEquals("bone_meal:Bone Meal", look(0));
    }

    @Test
    void torchesGoOnSolidFacesNeverUnderneathOrIntoWaterPlainOnesFirst() {
        class_1747 tagged = new class_1747("Soul Torch", TORCH);
        // The soul torch goes into tag field_23064 and slot 0, yet the plain torch from slot 1 is
        // listed first; the stone block item is never offered as a torch.
        class_3489.field_23064.items.add(tagged);
        give(tagged, new class_1747("Torch", TORCH), new class_1747("Stone Item", STONE));
        world.blocks.put(GROUND, STONE.method_9564());
        assertEquals("place_torch:Torch place_torch:Soul Torch", look(90));
        world.blocks.put(AHEAD, STONE.method_9564());
        assertEquals("place_torch:Torch place_torch:Soul Torch", look(0));
        world.blocks.put(CEILING, STONE.method_9564());
        // Torches are not offered on a ceiling's underside, on wheat, or through flowing water in
        // front of stone.
        assertEquals("", look(-90));
        world.blocks.put(AHEAD, WHEAT.method_9564());
        assertEquals("", look(0));
        world.blocks.put(AHEAD, STONE.method_9564());
        world.fluids.put(new class_2338(0, 65, 1), new class_3610(class_3486.field_15517, false));
        assertEquals("", look(0));
    }

    @Test
    void bucketsFillFromTheirFluid() {
        give(BUCKET);
        // Each bucket rule matches still fluid of its own kind.
        world.fluids.put(AHEAD, new class_3610(class_3486.field_15517, true));
        assertEquals("bucket_water:Bucket", look(0));
        world.fluids.put(AHEAD, new class_3610(class_3486.field_15518, true));
        assertEquals("bucket_lava:Bucket", look(0));
    }

    @Test
    void entityRulesOfferOnlyWhatTheAnimalTakes() {
        give(BONE, HAY, new class_1820("Shears"), BUCKET, FISH);
        Host.food(5, MEAT, 6);
        class_1792 steak = new class_1792("Steak");
        Host.food(6, steak, 8);
        class_1493 wolf = new class_1493();
        wolf.breedingItems.addAll(List.of(MEAT, steak));
        assertEquals("wolf_tame:Bone", at(wolf));
        // Once angry, the wolf is offered nothing, even after it is tamed.
        wolf.angry = true;
        assertEquals("", at(wolf));
        wolf.tamed = true;
        assertEquals("", at(wolf));
        wolf.health = 4;
        // At health 4 feeding is offered, Steak (nutrition 8) before Meat (6).
        assertEquals("wolf_feed:Steak wolf_feed:Meat", at(wolf));

        class_1451 cat = new class_1451();
        cat.breedingItems.add(FISH);
        assertEquals("cat_feed:Fish", at(cat));

        class_1498 horse = new class_1498();
        assertEquals("horse_feed:Hay", at(horse));
        assertEquals("horse_feed:Hay", at(new class_1492()));
        // The class_1501 animal takes no hay, and a horse already carrying the player gets
        // nothing.
        assertEquals("", at(new class_1501()));
        horse.passengers.add(player);
        assertEquals("", at(horse));

        class_1472 sheep = new class_1472();
        assertEquals("sheep_shear:Shears", at(sheep));
        // A sheared sheep and a baby cow get nothing.
        sheep.sheared = true;
        assertEquals("", at(sheep));

        class_1430 cow = new class_1430();
        assertEquals("cow_milk:Bucket", at(cow));
        cow.baby = true;
        assertEquals("", at(cow));
    }

    @Test
    void genericRulesFollowGlidingHungerCooldownsAndSafety() {
        class_1776 pearl = new class_1776("Pearl");
        give(new class_1781("Firework"), pearl, new class_9239("Wind Charge"));
        Host.food(3, new class_1792("Bread"), 5);
        Host.food(4, new class_1792("Rotten"), 9, true, false);
        Host.food(5, class_1802.field_8233, 9);
        Host.food(6, class_1802.field_8766, 9);
        List<class_1293> effects = List.of(new class_1293(new class_1293.Holder(new class_1293.Effect(true))));
        Host.give(7, new class_1812("Potion")).with(class_9334.field_49651, new class_1844("swiftness", effects));
        Host.give(8, new class_1812("Water Bottle")).with(class_9334.field_49651, new class_1844("water", List.of()));
        Host.give(9, new class_4537("Splash Potion")).with(class_9334.field_49651, new class_1844("swiftness", effects));
        // On the ground and not hungry, only the pearl, the wind charge and the drinkable potion
        // with effects are offered; the firework, the foods, the water bottle and the splash
        // potion are left out.
        assertEquals("ender_pearl:Pearl wind_charge:Wind Charge drink_potion:Potion", look(0));

        player.gliding = true;
        player.method_7344().food = 10;
        player.method_7357().cooling.add(pearl);
        // Gliding adds the firework, hunger at 10 adds food, and the pearl on cooldown drops out.
        // Only Bread is offered, although Rotten gives 9: Rotten's second effect is harmful, and
        // the two other 9-nutrition items are not offered either.
        assertEquals("firework_boost:Firework wind_charge:Wind Charge eat_food:Bread drink_potion:Potion", look(0));
    }
}
