/* Stand-in for the game's block drop causes: a plain replacement written from the mod's calls. */
package net.minecraft.core.enums;

public enum EnumDropCause {
    WORLD, PROPER_TOOL, IMPROPER_TOOL, EXPLOSION
}
