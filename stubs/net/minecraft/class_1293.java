package net.minecraft;

/** Stand-in for a status effect instance: its effect, held as the registry holds it, beneficial or not. */
public record class_1293(class_1293.Holder method_5579) {
    public record Holder(Effect comp_349) {
    }

    public record Effect(boolean method_5573) {
    }
}
