/* Stand-in for the game's NBT String tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

public class StringTag extends Tag<String> {
    private final String value;

    public StringTag(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public StringTag copy() {
        return new StringTag(value);
    }
}
