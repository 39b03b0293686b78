package net.minecraft;

/** Stand-in for a crop: grows up to age 7, and stands only on farmland. */
public class class_2302 extends class_2248 implements class_2256 {

    public class_2302(String name) {
        super(name, false, false);
    }

    @Override
    public boolean method_9651(class_638 world, class_2338 pos, class_2680 state) {
        return state.age() < 7;
    }

    @Override
    public boolean canPlaceAt(class_638 world, class_2338 pos) {
        return world.method_8320(pos.method_10093(class_2350.field_11033)).method_26204() instanceof class_2344;
    }
}
