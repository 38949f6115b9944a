/*
 * Stand-in for the game's bed logic: a plain replacement written from the mod's calls.
 * Metadata: bits 0-1 the direction, bit 8 set on the foot half.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogicBed extends BlockLogic {
    /** {x, z} offset from the other half to the foot half, by direction. */
    private static final int[][] HEAD_TO_FOOT = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    public BlockLogicBed(Block<?> block) {
        super(block, Material.cloth);
        setBlockBounds(0, 0, 0, 1, 0.5625, 1);
    }

    public static boolean isBlockFootOfBed(int meta) {
        return (meta & 8) != 0;
    }

    public static int getDirection(int meta) {
        return meta & 3;
    }

    /** Sleeps the player in the foot half. */
    @Override
    public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xOffset, double yOffset) {
        if (world.isClientSide) return true;
        int meta = world.getBlockMetadata(x, y, z);
        if (!isBlockFootOfBed(meta)) {
            int[] o = HEAD_TO_FOOT[getDirection(meta)];
            x += o[0];
            z += o[1];
            if (world.getBlockId(x, y, z) != block.id()) return true;
        }
        player.sleepInBedAt(x, y, z);
        return true;
    }

    /** Removes this half without drops once its partner half is gone. */
    @Override
    public void onNeighborBlockChange(World world, int x, int y, int z, int blockId) {
        int meta = world.getBlockMetadata(x, y, z);
        int[] o = HEAD_TO_FOOT[getDirection(meta)];
        int s = isBlockFootOfBed(meta) ? -1 : 1;
        if (world.getBlockId(x + o[0] * s, y, z + o[1] * s) != block.id()) {
            world.setBlockWithNotify(x, y, z, 0);
        }
    }
}
