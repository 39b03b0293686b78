package net.minecraft;

/** Stand-in for what a ray or the crosshair hit: a block, an entity, or a miss. */
public abstract class class_239 {

    private final class_240 type;

    protected class_239(class_240 type) {
        this.type = type;
    }

    public class_240 method_17783() {
        return type;
    }

    public enum class_240 { MISS, field_1332, field_1331 }
}
