/*
 * Stand-in for the game's player inventory: a plain replacement written from the mod's calls.
 * Container indexes: 0..8 hotbar, 9..35 main, 36..39 armour (armorInventory[0..3], 2 = chest).
 */
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;

public class ContainerInventory implements Container {
    public ItemStack[] mainInventory = new ItemStack[36];
    public ItemStack[] armorInventory = new ItemStack[4];
    public Player player;
    protected int currentItem;
    protected int hotbarOffset;

    public ContainerInventory(Player player) {
        this.player = player;
    }

    public int getCurrentItemIndex() {
        return currentItem;
    }

    public ItemStack getCurrentItem() {
        return mainInventory[currentItem];
    }

    public boolean currentItemLocked() {
        return false;
    }

    /** Puts the stack into the main slots, merging first, then into empty ones; lowers its stackSize by what fits. */
    public void insertItem(ItemStack stack, boolean ignoreHotbar) {
        int limit = Math.min(stack.getMaxStackSize(), getMaxStackSize());
        for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
            ItemStack s = mainInventory[i];
            if (s != null && s.canStackWith(stack) && s.stackSize < limit) {
                int n = Math.min(stack.stackSize, limit - s.stackSize);
                s.stackSize += n;
                stack.stackSize -= n;
            }
        }
        for (int i = 0; i < mainInventory.length && stack.stackSize > 0; i++) {
            if (mainInventory[i] == null) {
                int n = Math.min(stack.stackSize, limit);
                ItemStack put = stack.copy();
                put.stackSize = n;
                mainInventory[i] = put;
                stack.stackSize -= n;
            }
        }
    }

    public int getContainerSize() {
        return mainInventory.length + armorInventory.length;
    }

    public ItemStack getItem(int slot) {
        return slot < 36 ? mainInventory[slot] : armorInventory[slot - 36];
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack[] a = slot < 36 ? mainInventory : armorInventory;
        int i = slot < 36 ? slot : slot - 36;
        ItemStack s = a[i];
        if (s == null) return null;
        ItemStack out = s;
        if (s.stackSize <= amount) {
            a[i] = null;
        } else {
            out = s.splitStack(amount);
        }
        setChanged();
        return out;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < 36) mainInventory[slot] = stack;
        else armorInventory[slot - 36] = stack;
    }

    public String getNameTranslationKey() {
        return "container.inventory";
    }

    public int getMaxStackSize() {
        return 64;
    }

    /** Every change to the inventory tells the player's inventory menu. */
    public void setChanged() {
        if (player != null && player.inventorySlots != null) player.inventorySlots.slotsChanged(this);
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public void sortContainer() {
    }
}
