/* Stand-in for the game's block sound constants: a plain replacement written from the mod's calls. */
package net.minecraft.core.sound;

public final class BlockSounds {
    public static final BlockSound CLOTH = new BlockSound();

    private BlockSounds() {
    }
}
