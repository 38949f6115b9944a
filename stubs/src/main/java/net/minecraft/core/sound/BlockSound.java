/* Stand-in for the game's block sound set: a plain replacement written from the mod's calls. */
package net.minecraft.core.sound;

public class BlockSound {
    public final String name;
    public final float volume;
    public final float pitch;

    public BlockSound(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }
}
