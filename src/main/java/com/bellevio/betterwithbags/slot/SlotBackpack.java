package com.bellevio.betterwithbags.slot;

import com.bellevio.betterwithbags.gui.WornBackpackContainer;
import com.bellevio.betterwithbags.item.ItemBackpack;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Storage slot of the worn backpack in the player's inventory menu. Slots past the worn tier's
 * capacity, or all of them when nothing is worn, take nothing.
 */
public class SlotBackpack extends Slot {
    private final ContainerInventory playerInventory;
    private final int backpackIndex;

    public SlotBackpack(WornBackpackContainer container, ContainerInventory playerInventory, int index, int x, int y) {
        super(container, index, x, y);
        this.playerInventory = playerInventory;
        this.backpackIndex = index;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (stack == null || stack.getItem() instanceof ItemBackpack || this.playerInventory.player == null) {
            return false;
        }
        ItemBackpack worn = ItemBackpack.getWornBackpack(this.playerInventory.player);
        return worn != null && this.backpackIndex < worn.getCapacity();
    }
}
