package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Stand-in for the game client: plain state the host fills (player, world, crosshair target,
 * screen, interaction manager), a tick and a HUD pass that the host calls.
 */
public class class_310 {

    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    public final class_312 mouse = new class_312(this);
    private final class_1041 window = new class_1041(1L);
    private int field_1752;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Sets the screen: the old one is removed, the new one initialised. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.init(this);
        }
    }

    /** One client tick: cooldown, selected slot sync, screen or input, the player's sneak sync, then the end-of-tick event. */
    public void tick() {
        if (field_1752 > 0) {
            field_1752--;
        }
        if (field_1761 != null) {
            field_1761.tick();
        }
        if (field_1755 != null) {
            field_1755.method_25393();
        } else if (field_1724 != null) {
            while (field_1690.field_1904.method_1436()) {
                method_1583();
            }
            if (field_1690.field_1904.method_1434() && field_1752 == 0 && !field_1724.method_6115()) {
                method_1583();
            }
        }
        if (field_1724 != null) {
            field_1724.sendSneaking();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** The HUD pass: calls the HUD callbacks with the host's draw context. */
    public void renderHud(class_332 context) {
        HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(context, null));
    }

    /** The game's own item use: on the targeted block, else the held item. */
    private void method_1583() {
        field_1752 = 4;
        // Main hand only, and an entity target falls to the held item; the game also tries the off
        // hand and entities, and skips the use while breaking a block.
        if (field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            field_1761.method_2896(field_1724, class_1268.field_5808, hit);
        } else {
            field_1761.method_2919(field_1724, class_1268.field_5808);
        }
    }

    /** The item-use cooldown, read by the host. */
    public int cooldown() {
        return field_1752;
    }
}
