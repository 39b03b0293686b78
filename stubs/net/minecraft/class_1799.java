/*
 * The empty stack here holds a null item, so method_7909 returns null for it where the game
 * returns the air item.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an item stack: item, count and data components. */
public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9334<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Sets a component, as the game's data or the host would. */
    public <T> class_1799 with(class_9334<T> type, T value) {
        components.put(type, value);
        return this;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7960() ? b.method_7960()
                : a.item == b.item && a.count == b.count && a.components.equals(b.components);
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31573(class_3489 tag) {
        return tag.items.contains(item);
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9334<T> type) {
        return (T) components.get(type);
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(method_7960() ? "Air" : item.name);
    }

    @Override
    public String toString() {
        return method_7960() ? "-" : count + " " + item.name;
    }
}
