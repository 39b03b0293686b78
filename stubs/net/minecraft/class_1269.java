package net.minecraft;

/** Stand-in for a use's result: accepted or not, and whether the hand swings. */
public enum class_1269 {
    SUCCESS, CONSUME, PASS;

    public boolean method_23665() {
        return this != PASS;
    }

    public boolean method_23666() {
        return this == SUCCESS;
    }
}
