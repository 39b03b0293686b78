package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the HUD's draw context: a screen of a set width that keeps, in order, what was drawn. */
public class class_332 {

    public final List<String> drawn = new ArrayList<>();
    private final int width;

    public class_332(int width) {
        this.width = width;
    }

    public int method_51421() {
        return width;
    }

    /**
     * The colour is ignored here; the game fills with it.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack.method_7964().getString() + " " + x + "," + y);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        drawn.add("text " + text.getString() + " " + x + "," + y);
    }
}
