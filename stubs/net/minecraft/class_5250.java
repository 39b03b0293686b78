package net.minecraft;

/** Stand-in for the game's mutable text: sets a formatting, appends strings and texts. */
public class class_5250 extends class_2561 {

    class_5250(String content, boolean translatable, Object... args) {
        super(content, translatable, args);
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(method_43470(text));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }
}
