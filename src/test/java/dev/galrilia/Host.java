package dev.galrilia;

import dev.galrilia.context.ContextResolver;
import dev.galrilia.context.GhostContext;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4174;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9334;

/** The host's part for the tests: starts the mod, joins a world, presses keys, aims. */
public final class Host {

    /**
     * Every test class rewrites this one file through start, so none depends on a file left by an
     * earlier run.
     */
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("galrilia.json");
    public static class_310 client;

    private Host() {
    }

    /** Starts the game and the mod over the given config file (none when null). */
    public static class_310 start(String config) throws IOException {
        // The old file is deleted first, so a null config means no file at all. The mod then
        // writes its defaults.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        // A new client is created on each start, before launch, just as the example does.
        client = new class_310();
        FabricLoader.getInstance().launch();
        return client;
    }

    /** Joins an empty world as a new player at (0.5, 64, 0.5), looking south (+z). */
    public static class_746 join() {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        client.field_1724.x = 0.5;
        client.field_1724.y = 64;
        client.field_1724.z = 0.5;
        client.field_1761 = new class_636(client);
        return client.field_1724;
    }

    public static void key(int code, boolean down) {
        // Codes are GLFW key codes, for example GLFW_KEY_LEFT_ALT or GLFW_KEY_G.
        class_304.set(class_3675.class_307.field_1668, code, down);
    }

    public static void use(boolean down) {
        // Mouse button 1 is the use button throughout these tests.
        class_304.set(class_3675.class_307.MOUSE, 1, down);
    }

    /** Sets the crosshair target as the renderer would: the ray cast without fluids. */
    public static void aim() {
        // The target is stored, not recomputed. Call this again after changing blocks, fluids or
        // pitch.
        client.field_1765 = client.field_1724.method_5745(client.field_1724.method_55754(), 1.0F, false);
    }

    public static class_1799 give(int slot, class_1792 item) {
        class_1799 stack = new class_1799(item, 1);
        // Replaces whatever was in the slot. The slot indexes the slots array directly, hotbar
        // included.
        client.field_1724.method_31548().slots[slot] = stack;
        return stack;
    }

    /** Puts a food in the slot: nutrition, then one effect per flag (beneficial or harmful). */
    public static class_1799 food(int slot, class_1792 item, int nutrition, boolean... beneficial) {
        List<class_4174.Effect> effects = new ArrayList<>();
        for (boolean good : beneficial) {
            // One effect is added per flag. For example, food(4, item, 9, true, false) gives one
            // beneficial and one harmful effect.
            effects.add(new class_4174.Effect(new class_1293(new class_1293.Holder(new class_1293.Effect(good)))));
        }
        // Saturation is always 1.0; only nutrition varies between foods.
        return give(slot, item).with(class_9334.field_50075, new class_4174(nutrition, 1.0F, effects));
    }

    /** What the mod offers for the crosshair target now: "rule:item" per candidate, in order. */
    public static String offered() {
        // Candidates are joined by single spaces in ranked order. Nothing offered gives "".
        return ContextResolver.resolve(GhostContext.capture(client), GalriLiaClient.config()).stream()
                .map(candidate -> candidate.action().id() + ":" + candidate.stack().method_7909().name)
                .collect(Collectors.joining(" "));
    }
}
