/* Stand-in for the Fabric API's EnvType: a plain replacement written from the mod's calls. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
