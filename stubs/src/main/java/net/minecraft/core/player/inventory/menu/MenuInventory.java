/*
 * Stand-in for the game's player inventory menu: a plain replacement written from the mod's calls.
 * Slots: 0 craft result, 1-4 crafting, 5-8 armour (helmet first; 6 = chest), 9-35 main, 36-44 hotbar.
 */
package net.minecraft.core.player.inventory.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerCrafting;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.slot.Slot;

/**
 * Builds the player inventory menu's 45 slots in a fixed order: a craft-result slot that refuses
 * placement, four crafting slots, four armour slots (helmet first) that each take a single
 * matching armour piece, 27 main slots and 9 hotbar slots. Shift-moves then route stacks between
 * these groups.
 */
public class MenuInventory extends MenuAbstract {
    public ContainerInventory inventory;
    public final ContainerCrafting craftMatrix = new ContainerCrafting(this, 4);
    public final ContainerCrafting craftResult = new ContainerCrafting(null, 1);

    public MenuInventory(ContainerInventory inventory, boolean active) {
        this.inventory = inventory;
        addSlot(new Slot(craftResult, 0, 144, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        for (int i = 0; i < 4; i++) addSlot(new Slot(craftMatrix, i, 88 + i % 2 * 18, 26 + i / 2 * 18));
        for (int i = 0; i < 4; i++) {
            int piece = 3 - i;
            addSlot(new Slot(inventory, 36 + piece, 8, 8 + i * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack != null && stack.getItem() instanceof IArmorItem a && a.getArmorPiece() == piece;
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }
        for (int i = 0; i < 27; i++) addSlot(new Slot(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        this.slotsChanged(craftMatrix);
    }

    /** Declared here so that the mod's MenuInventoryMixin can inject into it. */
    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
    }

    @Override
    public List<Integer> getMoveSlots(InventoryAction action, Slot slot, int target, Player player) {
        if (action == InventoryAction.MOVE_ALL && slot.index >= 9 && slot.index < 36) return getSlots(9, 27, false);
        if (action == InventoryAction.MOVE_ALL && slot.index >= 36 && slot.index < 45) return getSlots(36, 9, false);
        return getSlots(slot.index, 1, false);
    }

    /** Result, crafting and armour go to main + hotbar; armour from main/hotbar goes to its armour slot first; main and hotbar swap. */
    @Override
    public List<Integer> getTargetSlots(InventoryAction action, Slot slot, int target, Player player) {
        if (slot.index < 9) return getSlots(9, 36, false);
        List<Integer> ids = new ArrayList<>();
        ItemStack stack = slot.getItemStack();
        if (stack != null && stack.getItem() instanceof IArmorItem a) ids.add(8 - a.getArmorPiece());
        ids.addAll(slot.index < 36 ? getSlots(36, 9, false) : getSlots(9, 27, false));
        return ids;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
