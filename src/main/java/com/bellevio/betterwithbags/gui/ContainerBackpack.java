/*
 * Builds the menu for a backpack held in the player's selected inventory slot. Storage slots are
 * backed by a BackpackInventoryContainer, and large, reinforced and nether tiers get an attachment
 * slot, followed by 27 inventory and 9 hotbar slots. The fields capacity, attachmentSlot and
 * playerStart record this index layout, and the shift-click routing uses them. broadcastChanges
 * writes the working array to the stack before the base sync, and closing the menu resends the
 * held stack to the client. The menu stays valid only while that slot still holds a backpack.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.item.ItemBedroll;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerSetSlot;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.server.entity.player.PlayerServer;

public class ContainerBackpack extends MenuAbstract {
    private final BackpackTier tier;
    private final int rows;
    private final int capacity;
    private final int attachmentSlot;
    private final int playerStart;
    private final BackpackInventoryContainer backpackContainer;
    private final ContainerInventory playerInventory;
    private final int heldSlotIndex;

    public ContainerBackpack(ContainerInventory playerInventory, ItemStack backpackStack) {
        this.playerInventory = playerInventory;
        // The selected index is fixed for the life of the menu, so changing the selection later
        // does not point the menu at a different stack.
        this.heldSlotIndex = playerInventory.getCurrentItemIndex();
        ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
        this.tier = backpack.getTier();
        this.rows = tier.getRows();
        this.capacity = tier.getSlots();
        this.backpackContainer = new BackpackInventoryContainer(playerInventory, this.heldSlotIndex);

        // Main storage rows
        for (int row = 0; row < this.rows; row++) {
            for (int col = 0; col < 9; col++) {
                // Example: with 3 rows but a capacity of 20, indexes 20 to 26 are skipped and the
                // last row is left partly empty.
                int slotIndex = row * 9 + col;
                if (slotIndex < capacity) {
                    // Storage slots are added first, so menu index and backpack slot index match
                    // for 0 to capacity-1.
                    this.addSlot(new SlotBackpackItem(this.backpackContainer, slotIndex, 8 + col * 18, 18 + row * 18));
                }
            }
        }

        // Attachment slot for Large/Reinforced (Nether supports it too)
        boolean supportsAttachment = tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
        // Without an attachment slot the player's slots follow storage directly.
        this.attachmentSlot = supportsAttachment ? capacity : -1;
        // Example: with capacity 27 and an attachment slot, the attachment slot is index 27 and
        // the player slots are 28 to 63. Without one, the player slots are 27 to 62.
        this.playerStart = supportsAttachment ? capacity + 1 : capacity;
        if (supportsAttachment) {
            // This slot reads and writes the attachment on the held backpack stack itself, not the
            // storage array.
            this.addSlot(new SlotAttachment(playerInventory, this.heldSlotIndex, 178, 18));
        }

        // Player inventory (dynamic y start based on rows)
        int playerInvY = 17 + this.rows * 18 + 22;
        // Example: with 3 rows, playerInvY is 17 + 54 + 22 = 93, the inventory rows sit at y 93,
        // 111 and 129, and the hotbar sits at 93 + 54 + 4 = 151.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indexes 9 to 35 fill the three rows, and hotbar indexes 0 to 8 come
                // after them.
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
     * A storage or attachment slot always moves alone. A MOVE_ALL action from the player area
     * gathers the whole 27-slot inventory block or the whole 9-slot hotbar that the clicked slot
     * belongs to.
     */
    public List<Integer> getMoveSlots(InventoryAction action, Slot slot, int target, Player player) {
        // These offsets follow the constructor's slot order: storage, the attachment slot where the
        // tier has one, then 27 inventory and 9 hotbar slots.
        if (slot.index < capacity) {
            return this.getSlots(slot.index, 1, false);
        } else if (slot.index == attachmentSlot) {
            return this.getSlots(attachmentSlot, 1, false);
        } else if (action == InventoryAction.MOVE_ALL) {
            if (slot.index >= playerStart && slot.index < playerStart + 27) {
                return this.getSlots(playerStart, 27, false);
            }
            if (slot.index >= playerStart + 27) {
                return this.getSlots(playerStart + 27, 9, false);
            }
        }
        return this.getSlots(slot.index, 1, false);
    }

    /**
     * Storage and attachment items go to all 36 player slots. Player items go to storage, except
     * that a backpack gets no target at all and a bedroll goes to the attachment slot when that
     * slot accepts it and is empty.
     */
    public List<Integer> getTargetSlots(InventoryAction action, Slot slot, int target, Player player) {
        if (slot.index < capacity) {
            return this.getSlots(playerStart, 36, false);
        } else if (slot.index == attachmentSlot) {
            return this.getSlots(playerStart, 36, false);
        } else if (slot.index >= playerStart) {
            ItemStack stack = slot.getItemStack();
            if (stack != null && stack.getItem() instanceof ItemBackpack) {
                return Collections.emptyList();
            }
            if (stack != null && stack.getItem() instanceof ItemBedroll) {
                Slot attSlot = this.getSlot(attachmentSlot);
                if (attSlot != null && attSlot.mayPlace(stack) && !attSlot.hasItem()) {
                    return this.getSlots(attachmentSlot, 1, false);
                }
            }
            // Fallback: every storage slot, 0 to capacity-1.
            return this.getSlots(0, capacity, false);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void broadcastChanges() {
        // Once the backpack has left the slot, this returns before both the flush and the base
        // sync.
        if (!isBackpackInSlot()) return;
        this.backpackContainer.flush();
        super.broadcastChanges();
    }

    @Override
    public void onCraftGuiClosed(Player player) {
        super.onCraftGuiClosed(player);
        // The flush runs after the base close handling, so the final contents reach the stack's
        // NBT.
        this.backpackContainer.flush();
        // Only the server's player has a client to resend the held stack to; a singleplayer world
        // runs on the client with the client's own player.
        if (!(player instanceof PlayerServer)) return;
        // Only a PlayerServer has a network handler to send the packet through.
        syncHeldItemToClient(player);
    }

    private void syncHeldItemToClient(Player player) {
        PlayerServer serverPlayer = (PlayerServer) player;
        // Menu 0 is the player's own inventory menu, where hotbar entry n sits at index n + 36, so
        // the client receives the held stack with its updated NBT.
        serverPlayer.playerNetServerHandler.sendPacket(
            new PacketContainerSetSlot(0, heldSlotIndex + 36, player.inventory.mainInventory[heldSlotIndex])
        );
    }

    public boolean stillValid(Player player) {
        return isBackpackInSlot();
    }

    /**
     * Checks only the item type, so any backpack in that slot keeps the menu valid, not just the
     * one that was opened.
     */
    private boolean isBackpackInSlot() {
        ItemStack current = playerInventory.mainInventory[heldSlotIndex];
        return current != null && current.getItem() instanceof ItemBackpack;
    }
}
