/* Stand-in for the game's ItemStack: a plain replacement written from the mod's calls. */
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import java.util.Objects;

public class ItemStack {
    public int stackSize;
    private final Item item;
    private CompoundTag data;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = Objects.requireNonNull(item, "item");
        this.stackSize = count;
    }

    public Item getItem() {
        return item;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    /** The stack's data, created empty on first use and kept on the stack. */
    public CompoundTag getData() {
        if (data == null) data = new CompoundTag();
        return data;
    }

    /** Takes count items off this stack into a new one with a copy of the data. */
    public ItemStack splitStack(int count) {
        stackSize -= count;
        ItemStack s = new ItemStack(item, count);
        if (data != null) s.data = data.copy();
        return s;
    }

    public ItemStack copy() {
        ItemStack s = new ItemStack(item, stackSize);
        if (data != null) s.data = data.copy();
        return s;
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && other.item == item;
    }

    /** Same item and equal data (no data counts as empty data). */
    public boolean canStackWith(ItemStack other) {
        return isItemEqual(other) && Objects.equals(data == null ? new CompoundTag() : data,
                other.data == null ? new CompoundTag() : other.data);
    }

    /** Writes id, Count and Data into tag and returns it. */
    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.putShort("id", (short) item.id);
        tag.putByte("Count", (byte) stackSize);
        tag.putCompound("Data", getData().copy());
        return tag;
    }

    /** The stack written in tag, or null when its item id is not registered. */
    public static ItemStack readItemStackFromNbt(CompoundTag tag) {
        Item item = Item.getItem(tag.getShort("id"));
        if (item == null) return null;
        ItemStack s = new ItemStack(item, tag.getByte("Count"));
        if (tag.containsKey("Data")) s.data = tag.getCompound("Data").copy();
        return s;
    }

    @Override
    public String toString() {
        return stackSize + "x" + item.id;
    }
}
