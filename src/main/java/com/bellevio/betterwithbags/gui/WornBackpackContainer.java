/*
 * Presents the backpack the player is wearing as a Container. Every read or edit first calls
 * refresh, which reloads the slot array from the worn stack's NBT only when
 * ItemBackpack.getWornBackpackStack returns a different stack object than last time. Edits go into
 * that array and are then written back to the tracked stack, so the stack's NBT stays current.
 * With no player or no worn backpack, the container has zero slots.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.item.ItemBackpack;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;

/**
 * View of the backpack currently worn on the player's back.
 * Source of truth is the ItemStack's NBT via ItemBackpack.getWornBackpackStack(player);
 * changes are written back to that stack on every modification.
 */
public class WornBackpackContainer implements Container {
    private final ContainerInventory playerInventory;

    // Cached view of the currently-worn backpack, refreshed on every access.
    private ItemStack[] contents;
    /**
     * Compared by reference, not content, to decide when to reload.
     */
    private ItemStack trackedBackpackStack;
    private int capacity;

    public WornBackpackContainer(ContainerInventory playerInventory) {
        this.playerInventory = playerInventory;
        // Starts empty so that refresh always has a valid array, even with no player.
        this.contents = new ItemStack[0];
        this.capacity = 0;
        this.refresh();
    }

    private void refresh() {
        Player player = this.playerInventory.player;
        // With no player attached, the container reports zero slots.
        if (player == null) {
            this.trackedBackpackStack = null;
            this.capacity = 0;
            this.contents = new ItemStack[0];
            return;
        }
        ItemStack backpackStack = ItemBackpack.getWornBackpackStack(player);
        // The same stack object keeps the current array. A different or removed stack replaces it,
        // which is safe because every edit has already been written back.
        if (backpackStack != this.trackedBackpackStack) {
            this.trackedBackpackStack = backpackStack;
            if (backpackStack != null) {
                ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
                this.capacity = backpack.getCapacity();
                ItemStack[] nbtContents = ItemBackpack.getBackpackContents(backpackStack);
                // A worn backpack with no stored contents starts as capacity empty slots.
                this.contents = nbtContents != null ? nbtContents : new ItemStack[this.capacity];
            } else {
                this.capacity = 0;
                this.contents = new ItemStack[0];
            }
        }
    }

    public int getContainerSize() {
        this.refresh();
        return this.capacity;
    }

    public ItemStack getItem(int slot) {
        this.refresh();
        // Bounds use the array's length rather than capacity.
        if (slot < 0 || slot >= this.contents.length) return null;
        return this.contents[slot];
    }

    public ItemStack removeItem(int slot, int amount) {
        this.refresh();
        if (slot < 0 || slot >= this.contents.length) return null;
        if (this.contents[slot] == null) return null;
        ItemStack result;
        // Example: with 10 items in the slot, a request for 16 takes all 10 and empties the slot,
        // while a request for 4 leaves 6.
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
        this.refresh();
        if (slot < 0 || slot >= this.contents.length) return;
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
        // With no worn backpack, edits are not stored anywhere.
        if (this.trackedBackpackStack != null) {
            ItemBackpack.setBackpackContents(this.trackedBackpackStack, this.contents);
        }
    }

    public void flush() {
        // Same as setChanged
        if (this.trackedBackpackStack != null) {
            // No refresh happens here, so the write goes to the last tracked stack even if the
            // player has since taken it off.
            ItemBackpack.setBackpackContents(this.trackedBackpackStack, this.contents);
        }
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public void sortContainer() {
        // no-op
    }
}
