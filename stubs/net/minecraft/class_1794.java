package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Stand-in for a hoe: the map of tillable blocks to a use test and the tilling, filled by the host as the game's data would. */
public class class_1794 extends class_1792 {

    protected static final Map<class_2248, Pair<Predicate<class_1838>, Consumer<class_1838>>> field_8023 = new HashMap<>();

    public class_1794(String name) {
        super(name);
    }
}
