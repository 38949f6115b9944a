/* Stand-in for the game's NBT tag base: a plain replacement written from the mod's calls. */
package com.mojang.nbt.tags;

import java.util.Objects;

public abstract class Tag<T> {
    public abstract T getValue();

    /** A deep copy of this tag. */
    public abstract Tag<T> copy();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(getValue(), ((Tag<?>) o).getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
