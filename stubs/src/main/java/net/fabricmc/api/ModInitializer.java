/* Stand-in for the Fabric API's ModInitializer: a plain replacement written from the mod's calls. */
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
