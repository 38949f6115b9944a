/* Stand-in for the game's tile entity data packet: a plain replacement written from the mod's calls. */
package net.minecraft.core.net.packet;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.entity.TileEntity;

public class PacketTileEntityData extends Packet {
    /** The tile entity as written by its writeToNBT. */
    public final CompoundTag tag = new CompoundTag();

    public PacketTileEntityData(TileEntity tileEntity) {
        tileEntity.writeToNBT(tag);
    }
}
