package dev.galrilia.mixin;

import java.util.Map;

import net.minecraft.class_1821;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Vanilla's shovel path-state map, exposed so context rules can read it. */
@Mixin(class_1821.class)
public interface ShovelItemAccessor {

    @Accessor("field_8912")
    static Map<class_2248, class_2680> galrilia$getPathStates() {
        // Placeholder body; the mixin supplies the real static field read.
        throw new AssertionError();
    }
}
