package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type: the loader calls it once at mod start. */
public interface ClientModInitializer {
    void onInitializeClient();
}
