package net.fabricmc.api;

/** Stand-in for the Fabric API's EnvType: a plain replacement written from the mod's calls. */
public enum EnvType {
    CLIENT, SERVER
}
