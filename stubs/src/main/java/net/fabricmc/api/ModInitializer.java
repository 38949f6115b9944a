package net.fabricmc.api;

/** Stand-in for the Fabric API's ModInitializer: a plain replacement written from the mod's calls. */
public interface ModInitializer {
    void onInitialize();
}
