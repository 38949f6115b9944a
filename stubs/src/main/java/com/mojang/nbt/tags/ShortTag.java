/* Stand-in for the game's NBT short tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

public class ShortTag extends Tag<Short> {
    private final short value;

    public ShortTag(short value) {
        this.value = value;
    }

    @Override
    public Short getValue() {
        return value;
    }

    @Override
    public ShortTag copy() {
        return new ShortTag(value);
    }
}
