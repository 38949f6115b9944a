/*
 * Stand-in for the game's World: a plain replacement written from the mod's calls.
 * Blocks (id, metadata) live in a map by position, every other cell is air (id 0).
 */
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.chunk.ChunkCoordinates;

public class World {
    public final boolean isClientSide;
    public Random rand = new Random();
    /** Items dropped into the world, in order. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final Map<ChunkCoordinates, int[]> blocks = new HashMap<>();
    private final Map<ChunkCoordinates, TileEntity> tileEntities = new HashMap<>();

    public World(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public int getBlockId(int x, int y, int z) {
        int[] b = blocks.get(new ChunkCoordinates(x, y, z));
        return b == null ? 0 : b[0];
    }

    public int getBlockMetadata(int x, int y, int z) {
        int[] b = blocks.get(new ChunkCoordinates(x, y, z));
        return b == null ? 0 : b[1];
    }

    /** The block at x, y, z, or null for air and unknown ids. */
    public Block<?> getBlock(int x, int y, int z) {
        return Blocks.getBlock(getBlockId(x, y, z));
    }

    public boolean isAirBlock(int x, int y, int z) {
        return getBlockId(x, y, z) == 0;
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        return true;
    }

    /** Sets id and metadata without notifying; a changed id replaces the tile entity with the new block's. */
    public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta) {
        ChunkCoordinates pos = new ChunkCoordinates(x, y, z);
        int oldId = getBlockId(x, y, z);
        if (oldId == id && getBlockMetadata(x, y, z) == meta) return false;
        if (id == 0) blocks.remove(pos);
        else blocks.put(pos, new int[]{id, meta});
        if (oldId != id) {
            TileEntity old = tileEntities.remove(pos);
            if (old != null) old.worldObj = null;
            Block<?> block = Blocks.getBlock(id);
            TileEntity te = block == null ? null : block.createTileEntity();
            if (te != null) setTileEntity(x, y, z, te);
        }
        return true;
    }

    public boolean setBlockWithNotify(int x, int y, int z, int id) {
        return setBlockAndMetadataWithNotify(x, y, z, id, 0);
    }

    public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int meta) {
        if (!setBlockAndMetadata(x, y, z, id, meta)) return false;
        notifyNeighbors(x, y, z, id);
        return true;
    }

    public void setBlockMetadataWithNotify(int x, int y, int z, int meta) {
        int id = getBlockId(x, y, z);
        if (id != 0 && setBlockAndMetadata(x, y, z, id, meta)) notifyNeighbors(x, y, z, id);
    }

    private void notifyNeighbors(int x, int y, int z, int id) {
        int[][] offsets = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        for (int[] o : offsets) {
            Block<?> b = getBlock(x + o[0], y + o[1], z + o[2]);
            if (b != null) b.getLogic().onNeighborBlockChange(this, x + o[0], y + o[1], z + o[2], id);
        }
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return tileEntities.get(new ChunkCoordinates(x, y, z));
    }

    public void setTileEntity(int x, int y, int z, TileEntity te) {
        te.worldObj = this;
        te.x = x;
        te.y = y;
        te.z = z;
        tileEntities.put(new ChunkCoordinates(x, y, z), te);
    }

    /** Breaks the block: drops every stack of its getBreakResult, lets the tile entity drop its contents, then sets air. */
    public void destroyBlock(int x, int y, int z, EnumDropCause cause) {
        Block<?> block = getBlock(x, y, z);
        if (block == null) return;
        TileEntity te = getTileEntity(x, y, z);
        ItemStack[] drops = block.getLogic().getBreakResult(this, cause, x, y, z, getBlockMetadata(x, y, z), te);
        if (drops != null) {
            for (ItemStack s : drops) if (s != null) dropItem(x, y, z, s);
        }
        if (te != null) te.dropContents(this, x, y, z);
        setBlockWithNotify(x, y, z, 0);
    }

    /** Drops a stack into the world at x, y, z (recorded in droppedItems). */
    public void dropItem(int x, int y, int z, ItemStack stack) {
        droppedItems.add(stack);
    }

    /** Plays a sound at an entity: nothing to hear here. */
    public void playSoundAtEntity(Entity player, Entity entity, String sound, float volume, float pitch) {
    }
}
