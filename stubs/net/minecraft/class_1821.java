package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a shovel: the map of blocks to the path they become, filled by the host as the game's data would. */
public class class_1821 extends class_1792 {

    protected static final Map<class_2248, class_2680> field_8912 = new HashMap<>();

    public class_1821(String name) {
        super(name);
    }
}
