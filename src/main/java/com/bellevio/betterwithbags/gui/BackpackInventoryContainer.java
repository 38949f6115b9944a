/*
 * Presents the storage slots of a backpack item in the player's inventory as a Container that menu
 * slots can read and write. The constructor loads the slot array from the backpack stack's NBT
 * once. After that, reads and edits go to this array. Every edit then writes the whole array back
 * to whatever stack currently sits in the player's inventory slot, if that stack is still a
 * backpack.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.item.ItemBackpack;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;

/**
 * Container implementation that reads/writes backpack slots directly from the NBT
 * of the backpack ItemStack held in the given player inventory slot.
 */
public class BackpackInventoryContainer implements Container {
    private final ContainerInventory playerInventory;
    private final int slotIndex;

    private final int capacity;
    /**
     * Working slot array, loaded once in the constructor. Bounds checks test against capacity
     * rather than this array's length.
     */
    private final ItemStack[] contents;

    public BackpackInventoryContainer(ContainerInventory playerInventory, int slotIndex) {
        this.playerInventory = playerInventory;
        this.slotIndex = slotIndex;
        // Precondition: the slot must hold an ItemBackpack, or the getItem call or the cast throws
        // before any field that depends on it is set.
        ItemStack backpackStack = playerInventory.mainInventory[slotIndex];
        ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
        this.capacity = backpack.getCapacity();
        ItemStack[] nbtContents = ItemBackpack.getBackpackContents(backpackStack);
        // A backpack with no stored contents starts as an empty array of capacity slots.
        this.contents = nbtContents != null ? nbtContents : new ItemStack[capacity];
    }

    /**
     * The slot is looked up on every call instead of keeping the stack from construction, so
     * writes follow whatever currently occupies that inventory index.
     */
    private ItemStack getBackpackStack() {
        return this.playerInventory.mainInventory[this.slotIndex];
    }

    public int getContainerSize() {
        return this.capacity;
    }

    public ItemStack getItem(int slot) {
        if (slot < 0 || slot >= this.capacity) return null;
        return this.contents[slot];
    }

    public ItemStack removeItem(int slot, int amount) {
        if (slot < 0 || slot >= this.capacity) return null;
        if (this.contents[slot] == null) return null;
        ItemStack result;
        // Example: with 10 items in the slot, a request for 16 hands over the whole stack and
        // empties the slot, while a request for 4 splits off 4 and leaves 6.
        if (this.contents[slot].stackSize <= amount) {
            result = this.contents[slot];
            this.contents[slot] = null;
        } else {
            result = this.contents[slot].splitStack(amount);
            if (this.contents[slot].stackSize == 0) this.contents[slot] = null;
        }
        this.setChanged();
        return result;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < 0 || slot >= this.capacity) return;
        this.contents[slot] = stack;
        this.setChanged();
    }

    public String getNameTranslationKey() {
        return "container.backpack";
    }

    public int getMaxStackSize() {
        return 64;
    }

    public void setChanged() {
        ItemStack current = this.getBackpackStack();
        // If the player has moved the backpack out of the slot, nothing is written and the edits
        // stay only in the array.
        if (current != null && current.getItem() instanceof ItemBackpack) {
            ItemBackpack.setBackpackContents(current, this.contents);
        }
    }

    /**
     * Called from ContainerBackpack.broadcastChanges and on close, so the stack's NBT is updated
     * even when no slot method ran.
     */
    public void flush() {
        ItemStack current = this.getBackpackStack();
        if (current != null && current.getItem() instanceof ItemBackpack) {
            ItemBackpack.setBackpackContents(current, this.contents);
        }
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public void sortContainer() {
        // no-op
    }
}
