package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client's interaction manager: swap clicks really swap, the selected slot sent
 * is kept, and each use is recorded with the main-hand stack (as the server holds it: the stack in
 * the slot last sent), its target and the sneak input.
 * Food and potions leave the player using them until the host ends the use.
 */
public class class_636 {

    public record Use(class_1799 stack, Object target, boolean sneaking) {
    }

    public final List<Use> uses = new ArrayList<>();
    public boolean breaking;
    /** The hotbar slot the server holds as selected. */
    public int serverSlot;
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public boolean method_2923() {
        return breaking;
    }

    /** A use at a point on an entity: nothing here reacts to one. */
    public class_1269 method_2917(class_1657 player, class_1297 entity, class_3966 hit, class_1268 hand) {
        return record(player, hit, false);
    }

    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        return record(player, entity, true);
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        return record(player, hit.method_17777(), true);
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1269 result = record(player, null, true);
        class_1799 stack = player.method_31548().method_5438(serverSlot);
        // Only food and potions start a use here; in the game each item decides.
        if (stack.method_57824(class_9334.field_50075) != null || stack.method_7909() instanceof class_1812 && !(stack.method_7909() instanceof class_4537)) {
            player.activeHand = hand;
            return class_1269.CONSUME;
        }
        return result;
    }

    private class_1269 record(class_1657 player, Object target, boolean reacts) {
        // Uses the slot last sent; the game sends the selected slot at the start of each use.
        class_1799 stack = player.method_31548().method_5438(serverSlot).method_7972();
        uses.add(new Use(stack, target, client.field_1724.field_3913.field_3903));
        return reacts && !stack.method_7960() ? class_1269.SUCCESS : class_1269.PASS;
    }

    /** A click in the menu; SWAP exchanges the slot with the hotbar slot named by the button. */
    public void method_2906(int menu, int slot, int button, class_1713 action, class_1657 player) {
        class_1799[] slots = player.method_31548().slots;
        int index = slot >= 36 && slot < 45 ? slot - 36 : slot;
        class_1799 taken = slots[index];
        slots[index] = slots[button];
        slots[button] = taken;
    }

    /** Each client tick, as the game does, the selected slot is sent. */
    public void tick() {
        method_2911();
    }

    private void method_2911() {
        serverSlot = client.field_1724.method_31548().field_7545;
    }
}
