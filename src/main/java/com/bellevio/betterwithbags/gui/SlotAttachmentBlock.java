/*
 * Exposes a placed backpack's single attachment as a menu slot, with every read, write and removal
 * going straight to the tile entity instead of a container. The tile entity holds the stack and
 * takes the change marks. A bedroll can be placed only on the LARGE, REINFORCED and NETHER tiers.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBedroll;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Attachment slot of a placed backpack, backed by the tile entity's attachment. Holds one bedroll.
 */
public class SlotAttachmentBlock extends Slot {
    private final TileEntityBackpack tileEntity;

    public SlotAttachmentBlock(TileEntityBackpack tileEntity, int x, int y) {
        // Every access is overridden below, so no container index is used.
        super(null, 0, x, y);
        this.tileEntity = tileEntity;
    }

    @Override
    public ItemStack getItemStack() {
        return this.tileEntity.getAttachment();
    }

    @Override
    public void set(ItemStack stack) {
        this.tileEntity.setAttachment(stack);
    }

    /**
     * Taking the whole stack or more clears the attachment through setAttachment and hands back
     * that same stack object, e.g. a stack of 1 with amount 1 leaves null behind. A smaller amount
     * splits the stack in place, which bypasses setAttachment, so setChanged is called by hand.
     */
    @Override
    public ItemStack remove(int amount) {
        ItemStack current = this.tileEntity.getAttachment();
        if (current == null) return null;
        if (current.stackSize <= amount) {
            this.tileEntity.setAttachment(null);
            return current;
        }
        ItemStack result = current.splitStack(amount);
        this.tileEntity.setChanged();
        return result;
    }

    @Override
    public boolean hasItem() {
        return this.tileEntity.hasAttachment();
    }

    @Override
    public void setChanged() {
        this.tileEntity.setChanged();
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    /**
     * Tiers are matched by name, so SMALL and MEDIUM, and any tier not listed here, return false.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        if (stack == null || !(stack.getItem() instanceof ItemBedroll)) return false;
        BackpackTier tier = this.tileEntity.getTier();
        return tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
    }
}
