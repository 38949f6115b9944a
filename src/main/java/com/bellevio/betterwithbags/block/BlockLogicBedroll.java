package com.bellevio.betterwithbags.block;

import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.util.BedrollSleepTracker;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicBed;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

/**
 * Bed logic of the bedroll: sleeping in it keeps the spawn point, and breaking it gives the
 * bedroll back.
 */
public class BlockLogicBedroll extends BlockLogicBed {

    public BlockLogicBedroll(Block<?> block) {
        super(block);
    }

    /**
     * Marks the player before the bed's own sleep runs, so PlayerMixin keeps the spawn point and
     * the spawn message out; the mark stays only when the click put the player to sleep.
     */
    @Override
    public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xOffset, double yOffset) {
        if (!world.isClientSide) {
            BedrollSleepTracker.setSleepingInBedroll(player);
        }
        boolean used = super.onBlockRightClicked(world, x, y, z, player, side, xOffset, yOffset);
        if (!player.isPlayerSleeping()) {
            BedrollSleepTracker.clearSleepingInBedroll(player);
        }
        return used;
    }

    /**
     * One bedroll for the whole bedroll: the other half goes away without a drop.
     */
    @Override
    public ItemStack[] getBreakResult(World world, EnumDropCause cause, int x, int y, int z, int meta, TileEntity tileEntity) {
        return new ItemStack[] { new ItemStack(BackpackItems.BEDROLL) };
    }
}
