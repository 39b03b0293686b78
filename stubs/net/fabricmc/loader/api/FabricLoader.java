package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

/**
 * Stand-in for Fabric Loader: reads the mod's fabric.mod.json from the class path, names its
 * config directory (system property fabric.configDir, else ./config), makes its entrypoints and
 * starts it. Its mixins are applied by {@link net.fabricmc.loader.impl.GameClassLoader}.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final JsonObject mod;
    private boolean started;

    private FabricLoader() {
        try (var in = FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("No readable fabric.mod.json on the class path", e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Fabric Loader creates this directory when it is absent, but this stub never does.
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    /** The mixin configs that fabric.mod.json lists. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
        return configs;
    }

    /** Makes one instance of each class fabric.mod.json lists under the entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // A missing key throws here, where Fabric Loader returns an empty list.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                Class<?> c = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
                entrypoints.add(type.cast(c.getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    /** Mod start: calls every client entrypoint once. */
    public synchronized void launch() {
        if (!started) {
            started = true;
            getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }
}
