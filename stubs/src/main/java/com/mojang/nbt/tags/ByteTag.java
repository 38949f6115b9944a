/* Stand-in for the game's NBT byte tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

public class ByteTag extends Tag<Byte> {
    private final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public Byte getValue() {
        return value;
    }

    @Override
    public ByteTag copy() {
        return new ByteTag(value);
    }
}
