package dev.galrilia.mixin;

import java.util.Map;

import net.minecraft.class_1743;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Vanilla's axe->stripped map, exposed so context rules can read it. */
@Mixin(class_1743.class)
public interface AxeItemAccessor {

    @Accessor("field_7898")
    static Map<class_2248, class_2248> galrilia$getStrippedBlocks() {
        // Mixin replaces this body with the field read, so this line is only reached if the
        // accessor was not applied.
        throw new AssertionError();
    }
}
