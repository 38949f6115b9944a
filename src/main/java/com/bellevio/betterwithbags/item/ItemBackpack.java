package com.bellevio.betterwithbags.item;

import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.BagScreens;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

/**
 * Base item class for backpacks of all tiers
 * Implements IArmorItem so it can be equipped in the chestplate slot
 * Stores inventory and attachment data in ItemStack NBT
 */
public class ItemBackpack extends Item implements IArmorItem {
    
    /**
     * Fixed per item; capacity, rows and the placed block all come from it.
     */
    private final BackpackTier tier;
    
    public ItemBackpack(String name, String textureKey, int id, BackpackTier tier) {
        super(name, textureKey, id);
        this.tier = tier;
        this.maxStackSize = 1; // Backpacks don't stack
    }
    
    /**
     * Get the backpack tier
     */
    public BackpackTier getTier() {
        return tier;
    }
    
    /**
     * Get the slot capacity for this backpack
     */
    public int getCapacity() {
        return tier.getSlots();
    }
    
    /**
     * Get the rows for this backpack
     */
    public int getRows() {
        return tier.getRows();
    }
    
    /**
     * Handle right-click to open backpack GUI
     */
    @Override
    public ItemStack onUseItem(ItemStack itemStack, World world, Player player) {
        // The GUI opens only on the server and only when not sneaking. The cast relies on every
        // Player implementing BagScreens; otherwise it throws ClassCastException.
        if (!player.isSneaking() && !world.isClientSide) {
            // Open backpack GUI
            ((BagScreens) player).betterWithBags$displayBackpackScreen(itemStack);
        }
        return itemStack;
    }
    
    /**
     * Handle use on block - place as a block if sneaking, otherwise open GUI
     */
    @Override
    public boolean onUseItemOnBlock(ItemStack itemstack, Player player, World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
        // If not sneaking, open the backpack GUI instead of placing
        if (!player.isSneaking()) {
            if (!world.isClientSide) {
                ((BagScreens) player).betterWithBags$displayBackpackScreen(itemstack);
            }
            // True on both sides, so a plain right-click on a block never places the backpack.
            return true;
        }
        
        // The block goes into the neighbour on the clicked face, not into the clicked block.
        int placeX = x + side.getOffsetX();
        int placeY = y + side.getOffsetY();
        int placeZ = z + side.getOffsetZ();
        
        // Check if the position is air
        if (!world.isAirBlock(placeX, placeY, placeZ)) {
            // Occupied target: nothing is placed and the item is kept.
            return false;
        }
        
        // Client-side: return true if we can place
        if (world.isClientSide) {
            // The client only reports success; placing and consuming the item happen on the
            // server.
            return true;
        }
        
        // Server-side: place the actual block
        int blockId = BackpackBlocks.getBlockForTier(this.tier).id();
        
        // Calculate facing direction based on player rotation
        Direction facing = player.getHorizontalPlacementDirection(side);
        // Invert the direction so block faces the player (for horizontal facing blocks)
        facing = facing.getOpposite();
        
        // Set the block with metadata for direction
        world.setBlockAndMetadataWithNotify(placeX, placeY, placeZ, blockId, facing.getId());
        
        // Set up the tile entity with tier and inventory
        TileEntity te = world.getTileEntity(placeX, placeY, placeZ);
        // Contents and attachment are copied only when the new tile entity is a
        // TileEntityBackpack.
        if (te instanceof TileEntityBackpack) {
            TileEntityBackpack backpackTE = (TileEntityBackpack) te;
            backpackTE.setTier(this.tier);
            
            // Transfer inventory from item to tile entity
            ItemStack[] contents = getBackpackContents(itemstack);
            // The tier is set first, and contents is sized to this item's tier capacity, so
            // indices 0 to capacity-1 line up on both sides.
            if (contents != null) {
                for (int i = 0; i < contents.length; i++) {
                    backpackTE.setItem(i, contents[i]);
                }
            }
            
            // Transfer attachment
            ItemStack attachment = getAttachment(itemstack);
            if (attachment != null) {
                // With no attachment the tile entity's attachment slot is left as it is.
                backpackTE.setAttachment(attachment);
            }
        }
        
        // Consume the item
        itemstack.stackSize--;
        
        // The stack was decremented above; with the stack size of 1 this leaves it empty.
        return true;
    }
    
    // ===== IArmorItem Implementation =====
    
    @Override
    public ArmorMaterial getArmorMaterial() {
        return BackpackArmorMaterial.BACKPACK;
    }
    
    @Override
    public int armorPieceProtection() {
        return 0; // Backpacks provide no protection
    }
    
    @Override
    public int getArmorPiece() {
        // 2 is the chestplate index; the static helpers below read armorInventory[2], so the two
        // must stay in step.
        return 2; // Chestplate slot
    }
    
    // ===== Static Helper Methods =====
    
    /**
     * Check if a player is currently wearing a backpack in the chestplate slot
     */
    public static boolean isWearingBackpack(Player player) {
        ItemStack chestSlot = player.inventory.armorInventory[2];
        return chestSlot != null && chestSlot.getItem() instanceof ItemBackpack;
    }
    
    /**
     * Get the backpack item being worn, or null if not wearing one
     */
    public static ItemBackpack getWornBackpack(Player player) {
        ItemStack chestSlot = player.inventory.armorInventory[2];
        if (chestSlot != null && chestSlot.getItem() instanceof ItemBackpack) {
            return (ItemBackpack) chestSlot.getItem();
        }
        return null;
    }
    
    /**
     * Get the worn backpack ItemStack, or null if not wearing one
     */
    public static ItemStack getWornBackpackStack(Player player) {
        ItemStack chestSlot = player.inventory.armorInventory[2];
        if (chestSlot != null && chestSlot.getItem() instanceof ItemBackpack) {
            return chestSlot;
        }
        return null;
    }
    
    /**
     * Get the tier of the worn backpack, or null if not wearing one
     */
    public static BackpackTier getWornTier(Player player) {
        ItemBackpack backpack = getWornBackpack(player);
        return backpack != null ? backpack.getTier() : null;
    }
    
    // ===== NBT Inventory Storage =====
    
    /**
     * Get the backpack's inventory from NBT
     * Returns an array of ItemStacks sized to the capacity, or null if the stack is not a backpack
     */
    public static ItemStack[] getBackpackContents(ItemStack backpackStack) {
        // Null, not an empty array, for a null or non-backpack stack; callers must check for it.
        if (backpackStack == null || !(backpackStack.getItem() instanceof ItemBackpack)) {
            return null;
        }
        
        ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
        int capacity = backpack.getCapacity();
        ItemStack[] contents = new ItemStack[capacity];
        
        CompoundTag tag = backpackStack.getData();
        if (tag.containsKey("BackpackInventory")) {
            ListTag itemList = tag.getList("BackpackInventory");
            
            for (int i = 0; i < itemList.tagCount(); i++) {
                CompoundTag itemTag = (CompoundTag) itemList.tagAt(i);
                // Slot is stored as a signed byte; & 255 maps -128..-1 back to 128..255, e.g. byte
                // -2 becomes slot 254.
                int slot = itemTag.getByte("Slot") & 255; // Unsigned byte
                
                if (slot >= 0 && slot < capacity) {
                    // Entries at or beyond capacity are dropped; if two entries share a slot, the
                    // later one wins.
                    contents[slot] = ItemStack.readItemStackFromNbt(itemTag);
                }
            }
        }
        
        return contents;
    }
    
    /**
     * Set the backpack's inventory in NBT
     */
    public static void setBackpackContents(ItemStack backpackStack, ItemStack[] contents) {
        if (backpackStack == null || !(backpackStack.getItem() instanceof ItemBackpack)) {
            return;
        }
        
        // The whole list is rewritten, replacing any previous one. Empty slots are skipped, so an
        // all-null array leaves an empty list. (byte) i wraps 128..255 to negative values, undone
        // by the & 255 on read.
        CompoundTag tag = backpackStack.getData();
        ListTag itemList = new ListTag();
        
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte) i);
                contents[i].writeToNBT(itemTag);
                itemList.addTag(itemTag);
            }
        }
        
        tag.put("BackpackInventory", itemList);
    }
    
    /**
     * Set a specific slot in the backpack's inventory
     */
    public static void setBackpackSlot(ItemStack backpackStack, int slot, ItemStack item) {
        // Read-modify-write of the whole list on every call; out-of-range slots and non-backpack
        // stacks change nothing.
        ItemStack[] contents = getBackpackContents(backpackStack);
        if (contents != null && slot >= 0 && slot < contents.length) {
            contents[slot] = item;
            setBackpackContents(backpackStack, contents);
        }
    }
    
    /**
     * Check if the backpack contains any items
     */
    public static boolean hasItems(ItemStack backpackStack) {
        // Decodes every stored stack; getOccupiedSlotCount is the cheaper count.
        ItemStack[] contents = getBackpackContents(backpackStack);
        if (contents == null) return false;
        
        for (ItemStack item : contents) {
            if (item != null) return true;
        }
        return false;
    }
    
    /**
     * Get the number of occupied slots in the backpack
     */
    public static int getOccupiedSlotCount(ItemStack backpackStack) {
        if (backpackStack == null || !(backpackStack.getItem() instanceof ItemBackpack)) {
            return 0;
        }
        
        CompoundTag tag = backpackStack.getData();
        if (tag.containsKey("BackpackInventory")) {
            ListTag itemList = tag.getList("BackpackInventory");
            // Counts stored entries without decoding them. This equals the occupied slots as long
            // as the list was written by setBackpackContents, which skips empty slots.
            return itemList.tagCount();
        }
        return 0;
    }
    
    // ===== Attachment Storage =====
    
    /**
     * Get the attachment item stored in the backpack's attachment slot
     */
    public static ItemStack getAttachment(ItemStack backpackStack) {
        if (backpackStack == null || !(backpackStack.getItem() instanceof ItemBackpack)) {
            return null;
        }
        
        CompoundTag tag = backpackStack.getData();
        if (tag.containsKey("Attachment")) {
            CompoundTag attachTag = tag.getCompound("Attachment");
            return ItemStack.readItemStackFromNbt(attachTag);
        }
        return null;
    }
    
    /**
     * Set the attachment item in the backpack's attachment slot
     */
    public static void setAttachment(ItemStack backpackStack, ItemStack attachment) {
        if (backpackStack == null || !(backpackStack.getItem() instanceof ItemBackpack)) {
            return;
        }
        
        CompoundTag tag = backpackStack.getData();
        // Null removes the key, so hasAttachment turns false afterwards.
        if (attachment != null) {
            CompoundTag attachTag = new CompoundTag();
            attachment.writeToNBT(attachTag);
            tag.put("Attachment", attachTag);
        } else {
            tag.getValue().remove("Attachment");
        }
    }
    
    /**
     * Check if the backpack has an attachment equipped
     */
    public static boolean hasAttachment(ItemStack backpackStack) {
        // Decodes the attachment stack on each call.
        return getAttachment(backpackStack) != null;
    }
}
