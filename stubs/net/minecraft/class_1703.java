package net.minecraft;

/** Stand-in for an open menu: its id and the stack on the cursor. */
public class class_1703 {

    public final int field_7763;
    public class_1799 cursor = class_1799.field_8037;

    public class_1703(int id) {
        this.field_7763 = id;
    }

    public class_1799 method_34255() {
        return cursor;
    }
}
