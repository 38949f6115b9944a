/*
 * Builds the menu for a placed backpack block. The storage and attachment slots read and write the
 * TileEntityBackpack directly, so no working array has to be flushed. Slot order, the capacity,
 * attachmentSlot and playerStart indexes and the shift-click routing follow the same scheme as the
 * held-backpack menu. Whether the menu stays open is left to the tile entity.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.item.ItemBedroll;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * GUI container for a Backpack Block (TileEntityBackpack).
 * Slot indices assumed by the move logic:
 *   0 .. capacity-1        — main storage slots (from BackpackTier)
 *   capacity               — attachment slot (Large/Reinforced/Nether)
 *   capacity+1 .. +27      — player inventory (3 rows x 9)
 *   capacity+28 .. +36     — player hotbar
 * Tiers without the attachment slot have the player slots one index lower.
 */
public class ContainerBackpackBlock extends MenuAbstract {
    private final TileEntityBackpack tileEntity;
    private final BackpackTier tier;
    private final int rows;
    private final int capacity;
    private final int attachmentSlot;
    private final int playerStart;

    public ContainerBackpackBlock(ContainerInventory playerInventory, TileEntityBackpack tileEntity) {
        this.tileEntity = tileEntity;
        // The tier is read once, so the slot count and layout are fixed for the life of the menu.
        this.tier = tileEntity.getTier();
        this.rows = tier.getRows();
        this.capacity = tier.getSlots();

        // Main storage rows
        for (int row = 0; row < this.rows; row++) {
            for (int col = 0; col < 9; col++) {
                int slotIndex = row * 9 + col;
                // Slots at or above capacity are skipped, which leaves a partly filled last row
                // when rows × 9 exceeds capacity.
                if (slotIndex < capacity) {
                    this.addSlot(new SlotBackpackItem(tileEntity, slotIndex, 8 + col * 18, 18 + row * 18));
                }
            }
        }

        // Attachment slot for Large/Reinforced/Nether
        boolean supportsAttachment = tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
        // Without an attachment slot the player's slots follow storage directly.
        this.attachmentSlot = supportsAttachment ? capacity : -1;
        // Example: with capacity 27 and an attachment slot, the attachment slot is index 27 and
        // the player slots start at 28. Without one, they start at 27.
        this.playerStart = supportsAttachment ? capacity + 1 : capacity;
        if (supportsAttachment) {
            // The attachment slot is bound to the tile entity rather than to a player inventory
            // index.
            this.addSlot(new SlotAttachmentBlock(tileEntity, 178, 18));
        }

        // Player inventory (dynamic y start based on rows)
        int playerInvY = 17 + this.rows * 18 + 22;
        // Example: with 3 rows, the inventory rows start at y 93 and the hotbar sits at y 151.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }
        int hotbarY = playerInvY + 3 * 18 + 4;
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, hotbarY));
        }
    }

    public int getRows() {
        return this.rows;
    }

    public BackpackTier getTier() {
        return this.tier;
    }

    /**
     * Shift-click routing:
     *   Storage / Attachment -> Player Inventory + Hotbar
     *   Player -> Storage, or the Attachment slot for a bedroll; backpacks stay put.
     */
    public List<Integer> getMoveSlots(InventoryAction action, Slot slot, int target, Player player) {
        if (slot.index < capacity) {
            return this.getSlots(slot.index, 1, false);
        } else if (slot.index == attachmentSlot) {
            return this.getSlots(attachmentSlot, 1, false);
        } else if (action == InventoryAction.MOVE_ALL) {
            // MOVE_ALL from the inventory block returns all 27 of its slots. From index
            // playerStart + 27 upward, it returns the 9 hotbar slots.
            if (slot.index >= playerStart && slot.index < playerStart + 27) {
                return this.getSlots(playerStart, 27, false);
            }
            if (slot.index >= playerStart + 27) {
                return this.getSlots(playerStart + 27, 9, false);
            }
        }
        return this.getSlots(slot.index, 1, false);
    }

    public List<Integer> getTargetSlots(InventoryAction action, Slot slot, int target, Player player) {
        if (slot.index < capacity) {
            return this.getSlots(playerStart, 36, false);
        } else if (slot.index == attachmentSlot) {
            return this.getSlots(playerStart, 36, false);
        } else if (slot.index >= playerStart) {
            ItemStack stack = slot.getItemStack();
            // A backpack in the player area has no target, so it can never be shift-clicked into
            // storage.
            if (stack != null && stack.getItem() instanceof ItemBackpack) {
                return Collections.emptyList();
            }
            if (stack != null && stack.getItem() instanceof ItemBedroll) {
                // A bedroll goes to the attachment slot only if that slot accepts it and is empty.
                // Otherwise it falls through to storage.
                Slot attSlot = this.getSlot(attachmentSlot);
                if (attSlot != null && attSlot.mayPlace(stack) && !attSlot.hasItem()) {
                    return this.getSlots(attachmentSlot, 1, false);
                }
            }
            return this.getSlots(0, capacity, false);
        } else {
            return Collections.emptyList();
        }
    }

    public boolean stillValid(Player player) {
        // The tile entity decides whether the player may keep using the menu.
        return this.tileEntity.stillValid(player);
    }
}
