/* Stand-in for the game's block behaviour base: a plain replacement written from the mod's calls. */
package net.minecraft.core.block;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class BlockLogic {
    protected final Block<?> block;

    public BlockLogic(Block<?> block, Material material) {
        this.block = block;
    }

    public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    }

    public boolean isCubeShaped() {
        return true;
    }

    public boolean isSolidRender() {
        return true;
    }

    public boolean blocksLight() {
        return true;
    }

    public void onBlockPlacedOnSide(World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
    }

    public void onBlockPlacedByMob(World world, int x, int y, int z, Side side, Mob mob, double xOffset, double yOffset) {
    }

    /** True when the click was handled. */
    public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xOffset, double yOffset) {
        return false;
    }

    /** Called by World's ...WithNotify setters on the six neighbours of a changed block. */
    public void onNeighborBlockChange(World world, int x, int y, int z, int blockId) {
    }

    /** The stacks dropped when the block breaks: one of the block's item. */
    public ItemStack[] getBreakResult(World world, EnumDropCause cause, int x, int y, int z, int meta, TileEntity tileEntity) {
        return new ItemStack[]{new ItemStack(block.asItem())};
    }
}
