/*
 * Tests loading and saving the config file and the screens that edit it. One launch for the whole
 * class writes a file with non-default choices, so the first test can tell loaded values from
 * defaults. The other tests rewrite the file or change the live config through widgets. saved
 * reads the file back with all whitespace removed so it can be compared to compact JSON.
 */
package dev.galrilia.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.galrilia.GalriLiaClient;
import dev.galrilia.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.class_6599;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ConfigTest {

    private static final String DEFAULTS = "{\"enabled\":true,\"showHud\":true,\"autoSelect\":true,\"disabledRules\":[]}";
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        // Only autoSelect keeps its default here; the other fields, and the disabled strip_log,
        // show that each one is read from the file.
        client = Host.start("{\"enabled\":false,\"showHud\":false,\"autoSelect\":true,\"disabledRules\":[\"strip_log\"]}");
    }

    private static String saved() throws Exception {
        return Files.readString(Host.CONFIG).replaceAll("\\s", "");
    }

    @Test
    void savedChoicesLoadBackAtStart() {
        GalriLiaConfig config = GalriLiaClient.config();
        assertFalse(config.enabled);
        assertFalse(config.showHud);
        assertTrue(config.autoSelect);
        assertEquals(Set.of("strip_log"), config.disabledRules);
        assertTrue(config.isRuleEnabled("bone_meal"));
    }

    @Test
    void emptyUnreadableOrPartialFilesGiveDefaults() throws Exception {
        // An empty file loads as defaults, and the saved check shows the defaults are written
        // back.
        Files.writeString(Host.CONFIG, "");
        assertTrue(GalriLiaConfig.load().enabled);
        assertEquals(DEFAULTS, saved());

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped to catch the warning and restored in finally, so a failing load
        // cannot leave later output captured.
        System.setErr(new PrintStream(log, true));
        try {
            // A cut-off value makes the file unparseable JSON.
            Files.writeString(Host.CONFIG, "{\"enabled\": fals");
            assertTrue(GalriLiaConfig.load().enabled);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("WARN Ghost Hand - Failed to read"), log.toString());
        assertEquals(DEFAULTS, saved());

        // Only enabled is given and disabledRules is null; the load keeps enabled and treats the
        // null list as no disabled rules.
        Files.writeString(Host.CONFIG, "{\"enabled\":false,\"disabledRules\":null}");
        GalriLiaConfig partial = GalriLiaConfig.load();
        assertFalse(partial.enabled);
        assertTrue(partial.isRuleEnabled("strip_log"));
        // Saving writes every field, so the partial file comes back in the full default shape with
        // only enabled changed.
        partial.save();
        assertEquals(DEFAULTS.replace("\"enabled\":true", "\"enabled\":false"), saved());
    }

    @Test
    void eachQueuedConfigKeyPressOpensTheScreenOverTheOpenOne() {
        class_437 open = new class_437(class_2561.method_43470("Pause"));
        client.method_1507(open);
        // Two full presses are queued before a single tick. That tick opens a config screen for
        // each: the second over the first, and the first over the pause screen.
        for (int i = 0; i < 2; i++) {
            Host.key(GLFW.GLFW_KEY_G, true);
            Host.key(GLFW.GLFW_KEY_G, false);
        }
        client.tick();
        GalriLiaConfigScreen second = assertInstanceOf(GalriLiaConfigScreen.class, client.field_1755);
        assertSame(open, assertInstanceOf(GalriLiaConfigScreen.class, second.parent).parent);
        // A tick with no new presses opens nothing more.
        client.tick();
        assertSame(second, client.field_1755);
    }

    @Test
    void screenTogglesTheConfigRelabelsAfterRebindAndSavesOnClose() throws Exception {
        GalriLiaConfig config = GalriLiaClient.config();
        GalriLiaConfigScreen screen = new GalriLiaConfigScreen(null, client.field_1690);
        client.method_1507(screen);
        List<class_339> widgets = screen.widgets();
        // The first four widgets are general settings and each later one is a rule in registry
        // order. So index 4 is campfire_shovel, 5 is strip_log, and 24 widgets means 20 rules.
        assertEquals(List.of("Enabled", "Modifier: Left Alt", "Show HUD", "Auto-select", "Put out campfires with a shovel"),
                widgets.subList(0, 5).stream().map(widget -> widget.message.getString()).toList());
        assertEquals(24, widgets.size());
        assertEquals("Drink potions", widgets.get(23).message.getString());
        assertEquals("Use the first candidate without scrolling first.", widgets.get(3).tooltip.text().getString());

        boolean enabled = config.enabled;
        // A press changes the live config at once, before any save.
        widgets.get(0).press();
        assertEquals(!enabled, config.enabled);
        class_5676 stripLog = (class_5676) widgets.get(5);
        assertEquals("Strip logs with an axe", stripLog.message.getString());
        assertEquals(config.isRuleEnabled("strip_log"), stripLog.value);
        stripLog.press();
        assertEquals(stripLog.value, config.isRuleEnabled("strip_log"));

        // The modifier widget opens the key bindings screen over this one, and closing that screen
        // comes back here.
        widgets.get(1).press();
        class_6599 keybinds = assertInstanceOf(class_6599.class, client.field_1755);
        assertSame(screen, keybinds.parent);
        keybinds.rebind(GalriLiaClient.keys().modifier(), GLFW.GLFW_KEY_RIGHT_ALT);
        keybinds.close();
        assertSame(screen, client.field_1755);
        // A rebind from another keybinds screen leaves this label on Right Alt until the next tick
        // relabels it from the current binding.
        new class_6599(screen, client.field_1690).rebind(GalriLiaClient.keys().modifier(), GLFW.GLFW_KEY_LEFT_ALT);
        class_339 modifier = screen.widgets().get(1);
        assertEquals("Modifier: Right Alt", modifier.message.getString());
        client.tick();
        assertEquals("Modifier: Left Alt", modifier.message.getString());

        // Closing saves, and the file must match whatever the presses left in the live config.
        screen.close();
        assertTrue(saved().startsWith("{\"enabled\":" + config.enabled + ","));
        assertEquals(!config.isRuleEnabled("strip_log"), saved().contains("strip_log"));
    }

    @Test
    void modMenuFactoryBuildsTheConfigScreenOverItsParent() {
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        // The modmenu entrypoint is taken from the loader, and its factory must keep the given
        // parent.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        assertSame(parent, assertInstanceOf(GalriLiaConfigScreen.class, api.getModConfigScreenFactory().create(parent)).parent);
    }
}
