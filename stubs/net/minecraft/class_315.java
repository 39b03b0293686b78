package net.minecraft;

/** Stand-in for the game options: the HUD-hidden flag and the use key (right mouse button). */
public class class_315 {
    public boolean field_1842;
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.MOUSE, 1, "key.categories.gameplay");
}
