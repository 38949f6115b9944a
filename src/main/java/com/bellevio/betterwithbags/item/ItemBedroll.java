package com.bellevio.betterwithbags.item;

import com.bellevio.betterwithbags.block.BackpackBlocks;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

/**
 * The bedroll item. Used on the top of a block it lays the two-block bedroll there like a bed: the
 * head half on the block above the clicked one and the foot half one block further in the direction
 * the player faces.
 */
public class ItemBedroll extends Item {
    /** {x, z} offset from the head half to the foot half, by bed direction: 0 +z, 1 -x, 2 -z, 3 +x. */
    private static final int[][] HEAD_TO_FOOT = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    public ItemBedroll(String name, String key, int id) {
        super(name, key, id);
        this.maxStackSize = 1;
    }

    @Override
    public boolean onUseItemOnBlock(ItemStack itemstack, Player player, World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
        if (side != Side.TOP) {
            return false;
        }
        y++;
        // Bed direction from the player's yaw: 0 faces +z, 1 -x, 2 -z, 3 +x.
        int direction = (int) Math.floor(player.yRot * 4.0F / 360.0F + 0.5D) & 3;
        int footX = x + HEAD_TO_FOOT[direction][0];
        int footZ = z + HEAD_TO_FOOT[direction][1];
        if (!world.isAirBlock(x, y, z) || !world.isAirBlock(footX, y, footZ)) {
            return false;
        }
        int id = BackpackBlocks.BEDROLL_BLOCK.id();
        world.setBlockAndMetadataWithNotify(x, y, z, id, direction);
        world.setBlockAndMetadataWithNotify(footX, y, footZ, id, direction | 8);
        itemstack.stackSize--;
        return true;
    }
}
