package net.minecraft;

/** Stand-in for a sheep: shearable while it is a grown sheep with its wool. */
public class class_1472 extends class_1429 {

    public boolean sheared;

    /**
     * There is no alive check here, unlike the game's test, which also requires a living sheep.
     */
    public boolean method_27072() {
        return !sheared && !method_6109();
    }
}
