/*
 * Holds the client settings as pretty-printed JSON in galrilia.json under Fabric's config
 * directory. load reads that file back, and save overwrites the whole file. Rules are on by
 * default: only ids in disabledRules are off, so an unknown id counts as enabled.
 */
package dev.galrilia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.galrilia.GalriLiaClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class GalriLiaConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("galrilia.json");

	public boolean enabled = true;
	public boolean showHud = true;
	public boolean autoSelect = true;
	/**
	 * Storing disabled ids rather than enabled ones means a rule missing from the file starts out
	 * enabled.
	 */
	public Set<String> disabledRules = new HashSet<>();

	public boolean isRuleEnabled(String id) {
		return !disabledRules.contains(id);
	}

	public void setRuleEnabled(String id, boolean enabled) {
		if (enabled) {
			disabledRules.remove(id);
		} else {
			disabledRules.add(id);
		}
	}

	public static GalriLiaConfig load() {
		if (Files.exists(PATH)) {
			try (Reader reader = Files.newBufferedReader(PATH)) {
				GalriLiaConfig config = GSON.fromJson(reader, GalriLiaConfig.class);
				// Gson returns null for an empty file, which falls through to defaults.
				if (config != null) {
					// An explicit null in the file would leave the set null, and the rule lookups
					// would then throw.
					if (config.disabledRules == null) {
						config.disabledRules = new HashSet<>();
					}
					return config;
				}
			} catch (Exception e) {
				// A parse failure also ends at defaults, and the save below then overwrites the
				// unreadable file.
				GalriLiaClient.LOGGER.warn("Failed to read {}, using defaults", PATH, e);
			}
		}
		GalriLiaConfig config = new GalriLiaConfig();
		config.save();
		return config;
	}

	public void save() {
		try {
			// Creates the config directory on a first run.
			Files.createDirectories(PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException e) {
			GalriLiaClient.LOGGER.warn("Failed to save {}", PATH, e);
		}
	}
}
