package net.minecraft;

/** Stand-in for the render tick counter handed to HUD callbacks; the mod does not read it. */
public interface class_9779 {
}
