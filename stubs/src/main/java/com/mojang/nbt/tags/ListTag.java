/* Stand-in for the game's NBT list tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends Tag<List<Tag<?>>> {
    private final List<Tag<?>> tags = new ArrayList<>();

    /** The live list. */
    @Override
    public List<Tag<?>> getValue() {
        return tags;
    }

    public void addTag(Tag<?> tag) {
        tags.add(tag);
    }

    public Tag<?> tagAt(int i) {
        return tags.get(i);
    }

    public int tagCount() {
        return tags.size();
    }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag<?> t : tags) c.addTag(t.copy());
        return c;
    }
}
