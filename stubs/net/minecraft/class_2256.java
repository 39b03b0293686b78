package net.minecraft;

/** Stand-in for a block that bone meal can grow. */
public interface class_2256 {
    boolean method_9651(class_638 world, class_2338 pos, class_2680 state);
}
