/* Stand-in for the game's NBT compound tag: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag extends Tag<Map<String, Tag<?>>> {
    private final Map<String, Tag<?>> map = new LinkedHashMap<>();

    /** The live map. */
    @Override
    public Map<String, Tag<?>> getValue() {
        return map;
    }

    public void put(String key, Tag<?> tag) {
        map.put(key, tag);
    }

    public void putByte(String key, byte v) {
        map.put(key, new ByteTag(v));
    }

    public void putShort(String key, short v) {
        map.put(key, new ShortTag(v));
    }

    public void putInt(String key, int v) {
        map.put(key, new IntTag(v));
    }

    public void putString(String key, String v) {
        map.put(key, new StringTag(v));
    }

    public void putCompound(String key, CompoundTag v) {
        map.put(key, v);
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    private Number number(String key) {
        Tag<?> t = map.get(key);
        return t != null && t.getValue() instanceof Number n ? n : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    /** "" when missing. */
    public String getString(String key) {
        return map.get(key) instanceof StringTag s ? s.getValue() : "";
    }

    /** An empty compound when missing. */
    public CompoundTag getCompound(String key) {
        return map.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** An empty list when missing. */
    public ListTag getList(String key) {
        return map.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }
}
