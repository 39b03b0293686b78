package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an entity: a position, the entity it rides and those riding it. */
public class class_1297 {

    public double x;
    public double y;
    public double z;
    public class_1297 vehicle;
    public final List<class_1297> passengers = new ArrayList<>();

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }
}
