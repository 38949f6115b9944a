/* Stand-in for the game's TileEntity: a plain replacement written from the mod's calls. */
package net.minecraft.core.block.entity;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.world.World;

public class TileEntity {
    public World worldObj;
    public int x, y, z;

    /** The metadata of the block this tile entity sits in (0 without a world). */
    public int getBlockMeta() {
        return worldObj == null ? 0 : worldObj.getBlockMetadata(x, y, z);
    }

    public void readFromNBT(CompoundTag tag) {
        x = tag.getInt("x");
        y = tag.getInt("y");
        z = tag.getInt("z");
    }

    /** Writes the mapping id (see TileEntityDispatcher) and the position. */
    public void writeToNBT(CompoundTag tag) {
        NamespaceID id = TileEntityDispatcher.getId(getClass());
        if (id != null) tag.putString("id", id.toString());
        tag.putInt("x", x);
        tag.putInt("y", y);
        tag.putInt("z", z);
    }

    public void setChanged() {
    }

    /** The packet that sends this tile entity to clients, or null. */
    public Packet getDescriptionPacket() {
        return null;
    }

    public boolean canBeCarried(World world, Entity entity) {
        return true;
    }

    /** Called when the block breaks: a container spills its items into the world. */
    public void dropContents(World world, int x, int y, int z) {
        if (!(this instanceof Container c)) return;
        for (int i = 0; i < c.getContainerSize(); i++) {
            ItemStack s = c.getItem(i);
            if (s != null) world.dropItem(x, y, z, s);
        }
    }
}
