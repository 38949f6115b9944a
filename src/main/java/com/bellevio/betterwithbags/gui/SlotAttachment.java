/*
 * A menu slot with no container of its own. It reads and writes the attachment stored on the
 * backpack stack in a given player inventory slot through ItemBackpack.getAttachment and
 * setAttachment. It accepts only bedrolls, holds one item at most, and only while that slot
 * contains a large, reinforced or nether backpack.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.item.ItemBedroll;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

public class SlotAttachment extends Slot {
    private final ContainerInventory playerInventory;
    private final int slotIndex;

    public SlotAttachment(ContainerInventory playerInventory, int slotIndex, int x, int y) {
        // No container is passed in, and the overridden accessors go to the backpack stack
        // instead.
        super(null, 0, x, y);
        this.playerInventory = playerInventory;
        this.slotIndex = slotIndex;
    }

    /**
     * The stack is read again on every call, so the slot follows whatever is currently at that
     * inventory index.
     */
    private ItemStack getBackpackStack() {
        return this.playerInventory.mainInventory[this.slotIndex];
    }

    @Override
    public ItemStack getItemStack() {
        return ItemBackpack.getAttachment(this.getBackpackStack());
    }

    public void set(ItemStack stack) {
        ItemBackpack.setAttachment(this.getBackpackStack(), stack);
        this.setChanged();
    }

    public ItemStack remove(int amount) {
        ItemStack current = this.getItemStack();
        if (current == null) return null;
        ItemStack result;
        // With a maximum stack size of 1, any request of 1 or more takes the whole attachment and
        // clears it.
        if (current.stackSize <= amount) {
            result = current.copy();
            this.set(null);
        } else {
            result = current.splitStack(amount);
            if (current.stackSize == 0) {
                this.set(null);
            } else {
                // The reduced stack is written back onto the backpack so the stored attachment
                // reflects the split.
                ItemBackpack.setAttachment(this.getBackpackStack(), current);
            }
        }
        this.setChanged();
        return result;
    }

    @Override
    public boolean hasItem() {
        return this.getItemStack() != null;
    }

    /**
     * Nothing to do here, because set and remove already write through setAttachment.
     */
    @Override
    public void setChanged() {
        // no-op
    }

    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Rejects a missing stack, a non-bedroll, an empty or non-backpack inventory slot, and any
        // tier outside the three with an attachment slot.
        if (stack == null) return false;
        if (!(stack.getItem() instanceof ItemBedroll)) return false;
        ItemStack backpackStack = this.getBackpackStack();
        if (backpackStack == null) return false;
        if (!(backpackStack.getItem() instanceof ItemBackpack)) return false;
        ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
        BackpackTier tier = backpack.getTier();
        return tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
    }
}
