/* Stand-in for the game's NBT int tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

public class IntTag extends Tag<Integer> {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public IntTag copy() {
        return new IntTag(value);
    }
}
