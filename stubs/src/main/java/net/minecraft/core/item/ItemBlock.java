/* Stand-in for the game's item form of a block: a plain replacement written from the mod's calls. */
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class ItemBlock extends Item {
    protected final Block<?> block;

    public ItemBlock(Block<?> block) {
        super(block.getKey(), block.getKey(), block.id());
        this.block = block;
    }

    public Block<?> getBlock() {
        return block;
    }

    /** Places the block in the air cell next to the clicked face and uses one item. */
    @Override
    public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
        x += side.getOffsetX();
        y += side.getOffsetY();
        z += side.getOffsetZ();
        if (stack.stackSize <= 0 || !world.isAirBlock(x, y, z)) return false;
        world.setBlockWithNotify(x, y, z, block.id());
        BlockLogic logic = block.getLogic();
        logic.onBlockPlacedOnSide(world, x, y, z, side, xOffset, yOffset);
        logic.onBlockPlacedByMob(world, x, y, z, side, player, xOffset, yOffset);
        stack.stackSize--;
        return true;
    }
}
