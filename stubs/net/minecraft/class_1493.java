/*
 * Max health stays 8 even when tamed, unlike the game's wolf.
 */
package net.minecraft;

/** Stand-in for a wolf: tamed, angry, and its health. */
public class class_1493 extends class_1429 {

    public boolean tamed;
    public boolean angry;
    public float health = 8;
    public float maxHealth = 8;

    public boolean method_6181() {
        return tamed;
    }

    public boolean method_29511() {
        return angry;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}
