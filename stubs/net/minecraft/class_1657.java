/*
 * The ray cast here ignores tickDelta and puts the eyes at a fixed 1.62 above the feet. It also
 * treats every non-air block as a full cube, unlike the game's ray cast, which tests block shapes.
 */
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a player: inventory, look, the hand in use, hunger, item cooldowns, its menus, and a
 * ray cast from the eyes through the world's blocks.
 */
public class class_1657 extends class_1297 {

    public final class_638 world;
    public float yaw;
    public float pitch;
    public boolean spectator;
    public boolean gliding;
    /** The hand whose item is being used (eaten, drunk, drawn), or null. */
    public class_1268 activeHand;
    public int swings;
    private final class_1661 inventory = new class_1661();
    private final Hunger hunger = new Hunger();
    private final Cooldowns cooldowns = new Cooldowns();
    public final class_1703 field_7498 = new class_1703(0);
    public class_1703 field_7512 = field_7498;

    public class_1657(class_638 world) {
        this.world = world;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public double method_55754() {
        // This value is fixed, whereas the game's range rises to 5 in creative.
        return 4.5;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_6128() {
        return gliding;
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    public class_1268 method_6058() {
        return activeHand;
    }

    public void method_6104(class_1268 hand) {
        swings++;
    }

    public Hunger method_7344() {
        return hunger;
    }

    public Cooldowns method_7357() {
        return cooldowns;
    }

    /** Walks the block grid from the eyes along the look; fluids stop the ray only when asked. */
    public class_239 method_5745(double range, float tickDelta, boolean fluids) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double[] origin = {x, y + 1.62, z};
        double[] dir = {-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad)};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(origin[i]);
            step[i] = dir[i] > 0 ? 1 : -1;
            delta[i] = Math.abs(1 / dir[i]);
            next[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : (dir[i] > 0 ? cell[i] + 1 - origin[i] : origin[i] - cell[i]) * delta[i];
        }
        while (true) {
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[axis] > range) {
                // A miss here has a null position and side, while the game's miss keeps the ray's
                // end point and a face.
                return new class_3965(class_239.class_240.MISS, null, null);
            }
            cell[axis] += step[axis];
            next[axis] += delta[axis];
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            if (!world.method_8320(pos).method_26215() || fluids && !world.method_8316(pos).method_15769()) {
                for (class_2350 side : class_2350.values()) {
                    if (new int[] {side.x, side.y, side.z}[axis] == -step[axis]) {
                        return new class_3965(class_239.class_240.field_1332, pos, side);
                    }
                }
            }
        }
    }

    /** Food level out of 20; the player can eat below 20. */
    public static final class Hunger {
        public int food = 20;

        public boolean method_7587() {
            return food < 20;
        }
    }

    /** Items on cooldown. */
    public static final class Cooldowns {
        public final Set<class_1792> cooling = new HashSet<>();

        public boolean method_7904(class_1792 item) {
            return cooling.contains(item);
        }
    }
}
