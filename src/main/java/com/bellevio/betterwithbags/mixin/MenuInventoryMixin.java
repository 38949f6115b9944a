/*
 * Extends the player inventory menu with a fixed pool of backpack slots plus one attachment slot,
 * all added once in the constructor and backed by a single container over the worn backpack. Every
 * slot starts off-screen; betterWithBags$refreshBackpackSlots reads the chest armor slot and moves
 * the first tier-capacity slots into a 9-column grid, hiding the rest. The injection into
 * slotsChanged flushes the container and refreshes on every change, so the layout follows armor
 * swaps. The fields set by the refresh (has-slots flag, row count) and the start index are then
 * read by the shift-click routing in getTargetSlots.
 */
package com.bellevio.betterwithbags.mixin;

import com.bellevio.betterwithbags.gui.WornBackpackContainer;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.mixin.accessor.MenuAbstractAccessor;
import com.bellevio.betterwithbags.slot.SlotBackpack;
import com.bellevio.betterwithbags.slot.SlotBackpackAttachment;
import com.bellevio.betterwithbags.util.BackpackMenuCapable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.player.inventory.slot.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to MenuInventory to add backpack inventory slots
 * These slots appear below the player's inventory when wearing a backpack
 */
@Mixin(value = MenuInventory.class, remap = false)
public abstract class MenuInventoryMixin implements BackpackMenuCapable {
    
/* ========================= Shadowed fields ========================= */
    @Shadow public ContainerInventory inventory;

/* ========================= Layout constants ========================= */
    @Unique private static final int STANDARD_HEIGHT = 166;
    /**
     * Vertical step between backpack grid rows, matching the 18-pixel horizontal step used for
     * columns.
     */
    @Unique private static final int ROW_HEIGHT = 18;
    @Unique private static final int EXTENSION_TITLE_HEIGHT = 14;
    /**
     * Slots are parked at this coordinate to keep them outside the visible menu area while staying
     * registered in the menu.
     */
    @Unique private static final int HIDDEN_COORDINATE = -9999;

/* ========================= Backpack slot state ========================= */
    @Unique private boolean bwb$hasBackpackSlots = false;
    /**
     * Stays -1 until the constructor injection runs; getTargetSlots treats a negative value as "no
     * backpack slots".
     */
    @Unique private int bwb$backpackSlotStartIndex = -1;
    /**
     * Row count of the worn tier, or 0 when hidden; getTargetSlots derives capacity as rows * 9.
     */
    @Unique private int bwb$backpackRows = 0;
    @Unique private List<SlotBackpack> bwb$backpackSlots = new ArrayList<>();
    @Unique private SlotBackpackAttachment bwb$attachmentSlot = null;
    /**
     * One container shared by every backpack slot and flushed from the slotsChanged injection.
     */
    @Unique private WornBackpackContainer bwb$backpackContainer = null;

    /**
     * Interface accessors so other code can query this menu's backpack state without the mixin
     * type.
     */
    public @Override boolean betterWithBags$hasBackpackSlots() { return this.bwb$hasBackpackSlots; }
    public @Override int betterWithBags$getBackpackSlotStartIndex() { return this.bwb$backpackSlotStartIndex; }
    public @Override int betterWithBags$getBackpackRows() { return this.bwb$backpackRows; }

    /**
     * Runs just before the constructor's call to slotsChanged, so the backpack slots follow all
     * existing slots and that first slotsChanged call already performs the initial refresh.
     */
    @Inject(method = "<init>(Lnet/minecraft/core/player/inventory/container/ContainerInventory;Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/player/inventory/menu/MenuInventory;slotsChanged(Lnet/minecraft/core/player/inventory/container/Container;)V"))
    private void bwb$addBackpackSlotsInConstructor(ContainerInventory inventory, boolean active, CallbackInfo ci) {
        // The recorded start index equals the menu's slot count at this point, so backpack slot i
        // sits at menu index start + i.
        MenuInventory self = (MenuInventory)(Object)this;

        // Record starting index for backpack slots
        this.bwb$backpackSlotStartIndex = self.slots.size();

        // Create a container backed by the worn backpack
        this.bwb$backpackContainer = new WornBackpackContainer(inventory);

        // Add maximum possible backpack slots (REINFORCED tier)
        // They are repositioned by betterWithBags$refreshBackpackSlots
        int maxCapacity = BackpackTier.REINFORCED.getSlots();
        
        // Always adds as many slots as the REINFORCED tier has, whatever is worn, so menu indices
        // never shift; the attachment slot then takes index start + that count.
        for (int i = 0; i < maxCapacity; i++) {
            // Initial position is off-screen
            SlotBackpack slot = new SlotBackpack(this.bwb$backpackContainer, inventory, i, HIDDEN_COORDINATE, HIDDEN_COORDINATE);
            // The list order matches menu index order, which the refresh loop relies on when
            // mapping i to a grid cell.
            this.bwb$backpackSlots.add(slot);
            ((MenuAbstractAccessor) this).invokeAddSlot(slot);
        }

        // Add attachment slot - initially off-screen
        this.bwb$attachmentSlot = new SlotBackpackAttachment(inventory, HIDDEN_COORDINATE, HIDDEN_COORDINATE);
        ((MenuAbstractAccessor) this).invokeAddSlot(this.bwb$attachmentSlot);
    }

    /**
     * Safe to call repeatedly; it only moves slots and updates state, never adds or removes them.
     */
    public @Override void betterWithBags$refreshBackpackSlots() {
        if(this.inventory == null || this.inventory.player == null) {
            bwb$hideBackpackSlots();
            return;
        }

        // Armor index 2 is the chest slot, the same piece number ItemBackpack reports from
        // getArmorPiece.
        ItemStack chestSlot = this.inventory.player.inventory.armorInventory[2];
        boolean hasBackpack = chestSlot != null && chestSlot.getItem() instanceof ItemBackpack;

        if(!hasBackpack) {
            // Hide all backpack slots by moving them off-screen
            bwb$hideBackpackSlots();
            return;
        }

        // Get backpack tier info
        ItemBackpack backpack = (ItemBackpack) chestSlot.getItem();
        BackpackTier tier = backpack.getTier();
        int capacity = tier.getSlots();
        int rows = tier.getRows();

        // Update state
        this.bwb$hasBackpackSlots = true;
        this.bwb$backpackRows = rows;

        // Reposition active slots, move inactive slots off-screen
        for (int i = 0; i < this.bwb$backpackSlots.size(); i++) {
            SlotBackpack slot = this.bwb$backpackSlots.get(i);
            // Example: i = 10 gives row 1, col 1, so x = 8 + 18 = 26 and y = 181 + 18 = 199.
            if (i < capacity) {
                // Position this slot in the active grid
                int row = i / 9;
                int col = i % 9;
                slot.x = 8 + col * 18;
                slot.y = 181 + row * ROW_HEIGHT;
            } else {
                // Move off-screen
                slot.x = HIDDEN_COORDINATE;
                slot.y = HIDDEN_COORDINATE;
            }
        }

        // Position attachment slot to the right of inventory slots
        if (this.bwb$attachmentSlot != null && this.bwb$attachmentSlot.isActive()) {
            this.bwb$attachmentSlot.x = 178; // Right of the 9-column grid (8 + 9*18 + 8)
            this.bwb$attachmentSlot.y = 181;
        } else if (this.bwb$attachmentSlot != null) {
            this.bwb$attachmentSlot.x = HIDDEN_COORDINATE;
            this.bwb$attachmentSlot.y = HIDDEN_COORDINATE;
        }
    }

    /**
     * Injected at HEAD, so the flush and refresh happen before the menu's own handling of the
     * change.
     */
    @Inject(method = "slotsChanged", at = @At("HEAD"))
    private void bwb$flushBackpackContainer(Container container, CallbackInfo ci) {
        // When any slot changes, flush the backpack container
        if (this.bwb$backpackContainer != null) {
            // Flushing precedes the refresh so the container is updated before slots are
            // repositioned for the current armor.
            this.bwb$backpackContainer.flush();
        }
        // Also update slot visibility in case armor changed
        betterWithBags$refreshBackpackSlots();
    }

    /**
     * Resetting the flag and rows makes getTargetSlots fall back to the menu's default routing.
     */
    @Unique
    private void bwb$hideBackpackSlots() {
        this.bwb$hasBackpackSlots = false;
        this.bwb$backpackRows = 0;
        
        for (SlotBackpack slot : this.bwb$backpackSlots) {
            slot.x = HIDDEN_COORDINATE;
            slot.y = HIDDEN_COORDINATE;
        }
        
        if (this.bwb$attachmentSlot != null) {
            this.bwb$attachmentSlot.x = HIDDEN_COORDINATE;
            this.bwb$attachmentSlot.y = HIDDEN_COORDINATE;
        }
    }

    // ========================= Shift-click / move-to targets =========================
    @Inject(method = "getTargetSlots", at = @At("HEAD"), cancellable = true)
    private void bwb$addBackpackTargets(InventoryAction action, Slot slot, int button, Player player, CallbackInfoReturnable<List<Integer>> cir) {
        // Returning without setting a value lets the original getTargetSlots run unchanged.
        if (!this.bwb$hasBackpackSlots || this.bwb$backpackSlotStartIndex < 0) {
            return;
        }
        
        // Only visible slots are targets; for a 3-row tier this is 27, even though more slots
        // exist in the pool.
        int capacity = this.bwb$backpackRows * 9;
        int slotIndex = slot.index;
        MenuInventory self = (MenuInventory)(Object)this;
        
        // Item from main inventory/hotbar → backpack slots
        if (slotIndex >= 9 && slotIndex <= 44 && button != 1) {
            // Don't move armor items to backpack
            if (button == 2 && slot.getItemStack() != null && 
                slot.getItemStack().getItem() instanceof IArmorItem) {
                // Armor items moved with button 2 skip the backpack and use the default routing
                // instead.
                return;
            }
            
            // Backpack slots are listed first, followed by the other player inventory section as a
            // fallback.
            List<Integer> targets = new ArrayList<>();
            for (int i = 0; i < capacity; i++) {
                targets.add(this.bwb$backpackSlotStartIndex + i);
            }
            // Also add player inventory/hotbar as targets
            if (slotIndex < 36) {
                // From main inventory → hotbar
                targets.addAll(self.getSlots(36, 9, false));
            } else {
                // From hotbar → main inventory
                targets.addAll(self.getSlots(9, 27, false));
            }
            // Setting a return value cancels the original method, so these targets replace the
            // default ones.
            cir.setReturnValue(targets);
            return;
        }
        
        // Item from backpack → main inventory and hotbar
        if (slotIndex >= this.bwb$backpackSlotStartIndex &&
            slotIndex < this.bwb$backpackSlotStartIndex + capacity) {
            // Sends items from a visible backpack slot to the 36 menu slots starting at index 9;
            // the attachment slot lies past this range and keeps default routing.
            cir.setReturnValue(self.getSlots(9, 36, false));
            return;
        }
    }
}
