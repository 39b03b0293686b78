package net.minecraft;

/** Stand-in for an item that places a block. */
public class class_1747 extends class_1792 {

    private final class_2248 block;

    public class_1747(String name, class_2248 block) {
        super(name);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }
}
