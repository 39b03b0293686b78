package dev.galrilia;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** The host's part for the tests: starts the mod, joins a world, presses keys, aims. */
public final class Host {

    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("galrilia.json");
    public static class_310 client;

    private Host() {
    }

    /** Starts the game and the mod over the given config file (none when null). */
    public static class_310 start(String config) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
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
        class_304.set(class_3675.class_307.field_1668, code, down);
    }

    public static void use(boolean down) {
        class_304.set(class_3675.class_307.MOUSE, 1, down);
    }

    /** Sets the crosshair target as the renderer would: the ray cast without fluids. */
    public static void aim() {
        client.field_1765 = client.field_1724.method_5745(client.field_1724.method_55754(), 1.0F, false);
    }

    public static class_1799 give(int slot, class_1792 item) {
        class_1799 stack = new class_1799(item, 1);
        client.field_1724.method_31548().slots[slot] = stack;
        return stack;
    }
}
