package net.minecraft;

/** Stand-in for the game's font: every character is 6 pixels wide. */
public class class_327 {
    /**
     * Every character counts as 6 pixels here; the game's font measures each glyph's own width.
     */
    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }
}
