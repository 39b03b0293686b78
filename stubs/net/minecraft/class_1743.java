package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an axe: the map of strippable blocks to their stripped forms, filled by the host as the game's data would. */
public class class_1743 extends class_1792 {

    protected static final Map<class_2248, class_2248> field_7898 = new HashMap<>();

    public class_1743(String name) {
        super(name);
    }
}
