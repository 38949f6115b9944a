/* Stand-in for the game's block sound set: a plain replacement written from the mod's calls. */
package net.minecraft.core.sound;

public class BlockSound {
}
