/*
 * Holds a placed backpack's items, tier and optional attachment, and serves as the Container that
 * menus read and write. The tier sets how many slots there are: setTier resizes and keeps the
 * leading slots, and readFromNBT rebuilds the array from the saved tier before filling it. Items
 * are saved as a sparse list of slot-tagged stacks under "BackpackInventory". The tier is saved as
 * its enum name under "BackpackTier", and the attachment under "Attachment". BlockLogicBackpack
 * copies the contents out with getItem when the backpack is picked up or broken.
 */
package com.bellevio.betterwithbags.block;

import com.mojang.nbt.tags.CompoundTag;
import com.mojang.nbt.tags.ListTag;
import com.bellevio.betterwithbags.item.BackpackTier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketTileEntityData;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.world.World;

/**
 * TileEntity for placed backpack blocks.
 * Supports tier-based capacity and attachments.
 */
public class TileEntityBackpack extends TileEntity implements Container {

    /**
     * The length always equals tier.getSlots(). A null entry is an empty slot.
     */
    private ItemStack[] contents;
    private BackpackTier tier;
    /**
     * Null means no attachment, and hasAttachment checks exactly that.
     */
    private ItemStack attachment;

    public TileEntityBackpack() {
        this.tier = BackpackTier.SMALL;
        // Starts as a small backpack until setTier or readFromNBT replaces the tier.
        this.contents = new ItemStack[tier.getSlots()];
        this.attachment = null;
    }

    public BackpackTier getTier() {
        return tier;
    }

    public void setTier(BackpackTier tier) {
        this.tier = tier;
        // Resize contents array if tier changed
        ItemStack[] oldContents = contents;
        // Going to fewer slots discards the tail. For example, shrinking from 27 slots to 9 keeps
        // slots 0–8 and loses the rest.
        this.contents = new ItemStack[tier.getSlots()];
        if (oldContents != null) {
            System.arraycopy(oldContents, 0, contents, 0, Math.min(oldContents.length, contents.length));
        }
    }

    public ItemStack getAttachment() {
        return attachment;
    }

    public void setAttachment(ItemStack attachment) {
        this.attachment = attachment;
        setChanged();
    }

    public boolean hasAttachment() {
        return attachment != null;
    }

    // ===== Container Methods =====

    @Override
    public int getContainerSize() {
        return contents.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        // A slot outside 0..getContainerSize()-1 throws ArrayIndexOutOfBoundsException.
        return contents[slot];
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (contents[slot] != null) {
            // When the request covers the whole stack, the stored stack object itself is handed
            // over and the slot is cleared.
            if (contents[slot].stackSize <= amount) {
                ItemStack stack = contents[slot];
                contents[slot] = null;
                setChanged();
                return stack;
            }
            // splitStack takes the amount off the stored stack. For example, a stack of 10 with
            // amount 4 returns 4 and leaves 6 in the slot.
            ItemStack split = contents[slot].splitStack(amount);
            if (contents[slot].stackSize == 0) {
                contents[slot] = null;
            }
            setChanged();
            return split;
        }
        return null;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        contents[slot] = stack;
        // The clamp happens after storing, and it changes the same object. A stack of 80 is kept
        // at 64, and the other 16 are lost.
        if (stack != null && stack.stackSize > getMaxStackSize()) {
            stack.stackSize = getMaxStackSize();
        }
        setChanged();
    }

    @Override
    public String getNameTranslationKey() {
        // Built from the tier's getName(), not its enum name() as saved in NBT.
        return "container.backpack." + tier.getName();
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean stillValid(Player player) {
        // A backpack not yet in a world stays usable.
        if (worldObj == null) return true;
        // If the block has been broken or replaced, this entity is no longer at its position, so
        // open menus close.
        if (worldObj.getTileEntity(x, y, z) != this) {
            return false;
        }
        return player.distanceTo(x + 0.5, y + 0.5, z + 0.5) <= 64;
    }

    @Override
    public void sortContainer() {
        // Sorting is not supported
    }

    // ===== Persistence Methods =====

    @Override
    public void readFromNBT(CompoundTag tag) {
        super.readFromNBT(tag);
        
        // Read tier
        if (tag.containsKey("BackpackTier")) {
            // A missing key keeps the current tier. An unknown name falls back to small.
            String tierName = tag.getString("BackpackTier");
            try {
                this.tier = BackpackTier.valueOf(tierName);
            } catch (IllegalArgumentException e) {
                this.tier = BackpackTier.SMALL; // Fallback
            }
        }
        
        // Resize contents array for the tier
        this.contents = new ItemStack[tier.getSlots()];
        
        // Read inventory contents
        if (tag.containsKey("BackpackInventory")) {
            ListTag itemList = tag.getList("BackpackInventory");
            for (int i = 0; i < itemList.tagCount(); ++i) {
                CompoundTag itemTag = (CompoundTag) itemList.tagAt(i);
                // The mask reads the saved byte as unsigned. For example, slot 200 is written as
                // -56 and read back as 200.
                int slot = itemTag.getByte("Slot") & 255;

                // Saved slots beyond the current tier's size are skipped, so those items are
                // dropped on load.
                if (slot < contents.length) {
                    contents[slot] = ItemStack.readItemStackFromNbt(itemTag);
                }
            }
        }
        
        // Read attachment
        this.attachment = null;
        // The attachment was reset to null just before this, so a saved backpack with no
        // attachment does not keep an old one.
        if (tag.containsKey("Attachment")) {
            this.attachment = ItemStack.readItemStackFromNbt(tag.getCompound("Attachment"));
        }
    }

    @Override
    public void writeToNBT(CompoundTag tag) {
        super.writeToNBT(tag);
        
        // Write tier
        tag.putString("BackpackTier", tier.name());
        
        // Write inventory contents
        ListTag itemList = new ListTag();
        // Only filled slots are written, each tagged with its index.
        for (int i = 0; i < contents.length; ++i) {
            if (contents[i] != null) {
                CompoundTag itemTag = new CompoundTag();
                // The byte cast keeps indices up to 255 readable after the mask in readFromNBT.
                itemTag.putByte("Slot", (byte) i);
                contents[i].writeToNBT(itemTag);
                itemList.addTag(itemTag);
            }
        }
        // The list is written even when it is empty.
        tag.put("BackpackInventory", itemList);
        
        // Write attachment
        if (attachment != null) {
            CompoundTag attachmentTag = new CompoundTag();
            attachment.writeToNBT(attachmentTag);
            tag.put("Attachment", attachmentTag);
        }
    }

    /**
     * On break, getBreakResult in BlockLogicBackpack puts the contents inside the single backpack
     * item instead.
     */
    @Override
    public void dropContents(World world, int x, int y, int z) {
        // Block handles dropping contents when broken
        // TileEntity just stores the data
    }
    
    @Override
    public Packet getDescriptionPacket() {
        // Send backpack data to client for rendering
        return new PacketTileEntityData(this);
    }
    
    @Override
    public boolean canBeCarried(World world, Entity entity) {
        // Placed backpacks cannot be carried; they are picked up by sneak-clicking the block
        return false;
    }
    
}
