package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the client world: block and fluid states per position (air and no fluid elsewhere), and a world border. */
public class class_638 {

    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, class_3610> fluids = new HashMap<>();
    private final Border border = new Border();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2248.AIR.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return fluids.getOrDefault(pos, class_3610.EMPTY);
    }

    public Border method_8621() {
        return border;
    }

    /** A square border around the origin. */
    public static final class Border {
        public int radius = 29_999_984;

        public boolean method_11952(class_2338 pos) {
            // Fixed at the origin; the game's border can move.
            return Math.abs(pos.x()) < radius && Math.abs(pos.z()) < radius;
        }
    }
}
