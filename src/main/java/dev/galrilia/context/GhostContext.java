package dev.galrilia.context;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Snapshot of what the player is pointing at.
 */
public record GhostContext(
        class_310 client,
        class_746 player,
        class_638 world,
        TargetType target,
        @Nullable class_3965 blockHit,
        @Nullable class_2680 blockState,
        @Nullable class_3610 fluidState,
        @Nullable class_3966 entityHit
) {
    public class_2338 pos() {
        // Throws for ENTITY and NONE contexts, where the block hit is null.
        return blockHit.method_17777();
    }

    public class_2350 side() {
        return blockHit.method_17780();
    }

    /** Where placing against the targeted face would put a block. */
    public class_2338 placePos() {
        return pos().method_10093(side());
    }

    public class_1297 entity() {
        // Valid only in ENTITY contexts, and throws a null pointer error otherwise.
        return entityHit.method_17782();
    }

    /**
     * A targeted entity wins, then a still fluid source within interaction range, then the
     * targeted block, otherwise nothing. Returns null without a player or world.
     */
    @Nullable
    public static GhostContext capture(class_310 client) {
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null) {
            return null;
        }

        class_239 hit = client.field_1765;
        // Checks the hit type as well as the class, because a miss can still come back as a block
        // hit object.
        if (hit instanceof class_3966 entityHit && hit.method_17783() == class_239.class_240.field_1331) {
            return new GhostContext(client, player, world, TargetType.ENTITY, null, null, null, entityHit);
        }

        // The crosshair ray ignores fluids, so probe again with fluids included.
        class_239 fluidRay = player.method_5745(player.method_55754(), 1.0F, true);
        if (fluidRay instanceof class_3965 fluidHit && fluidRay.method_17783() == class_239.class_240.field_1332) {
            class_3610 fluid = world.method_8316(fluidHit.method_17777());
            // Requires a non-empty source block, so flowing fluid falls through to the plain block
            // check.
            if (!fluid.method_15769() && fluid.method_15771()) {
                return new GhostContext(
                        client, player, world, TargetType.FLUID, fluidHit,
                        world.method_8320(fluidHit.method_17777()), fluid, null
                );
            }
        }

        if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) {
            return new GhostContext(client, player, world, TargetType.BLOCK, blockHit, world.method_8320(blockHit.method_17777()), null, null);
        }

        // NONE still carries the player and world, so generic rules can match even when nothing is
        // targeted.
        return new GhostContext(client, player, world, TargetType.NONE, null, null, null, null);
    }
}
