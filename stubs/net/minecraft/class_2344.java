package net.minecraft;

/** Stand-in for farmland. */
public class class_2344 extends class_2248 {
    public class_2344(String name) {
        // Counted solid on every side, though the game's farmland is full only at its bottom face.
        super(name, true, false);
    }
}
