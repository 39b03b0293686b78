package net.minecraft;

/** Stand-in for a campfire. */
public class class_3922 extends class_2248 {

    public class_3922(String name) {
        super(name, false, false);
    }

    public static boolean method_23896(class_2680 state) {
        return state.method_26204() instanceof class_3922 && state.lit();
    }
}
