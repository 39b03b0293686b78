package net.minecraft;

/** Stand-in for a stem: grows up to age 7. */
public class class_2513 extends class_2248 implements class_2256 {

    public class_2513(String name) {
        super(name, false, false);
    }

    @Override
    public boolean method_9651(class_638 world, class_2338 pos, class_2680 state) {
        return state.age() < 7;
    }
}
