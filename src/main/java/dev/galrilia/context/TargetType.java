package dev.galrilia.context;

/** What the crosshair is currently pointing at; {@code ANY} marks rules that apply regardless. */
public enum TargetType { BLOCK, FLUID, ENTITY, NONE, ANY }
