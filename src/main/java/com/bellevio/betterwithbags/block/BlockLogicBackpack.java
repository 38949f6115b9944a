package com.bellevio.betterwithbags.block;

import com.bellevio.betterwithbags.gui.BagScreens;
import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

/**
 * Backpack block implementation.
 * Stores inventory in TileEntity and supports multiple tiers.
 * Each block instance is tier-specific.
 */
public class BlockLogicBackpack extends BlockLogic {

    private final BackpackTier tier;

    public BlockLogicBackpack(Block<?> block, BackpackTier tier) {
        super(block, Material.cloth);
        this.tier = tier;
        // The box is 10/16 wide on x and z (3/16 to 13/16) and 10/16 tall (0.625).
        setBlockBounds(0.1875, 0.0, 0.1875, 0.8125, 0.625, 0.8125); // Backpack bounds
    }

    /**
     * Get the backpack tier for this block
     */
    public BackpackTier getTier() {
        return tier;
    }

    /**
     * The block is not a full cube.
     */
    @Override
    public boolean isCubeShaped() {
        return false;
    }
    
    /**
     * The block does not render as a solid block.
     */
    @Override
    public boolean isSolidRender() {
        return false;
    }

    /**
     * The block does not block light.
     */
    @Override
    public boolean blocksLight() {
        return false;
    }
    
    /**
     * Set the facing direction when placed by a mob
     */
    @Override
    public void onBlockPlacedByMob(World world, int x, int y, int z, Side side, Mob mob, double xOffset, double yOffset) {
        // The direction ID is stored as block metadata. The opposite of the placer's direction
        // turns the backpack's front toward the mob.
        Direction dir = mob.getHorizontalPlacementDirection(side).getOpposite();
        world.setBlockMetadataWithNotify(x, y, z, dir.getId());
    }
    
    /**
     * Set the facing direction when placed on a side
     * If clicked on top or bottom, default to facing south
     */
    @Override
    public void onBlockPlacedOnSide(World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
        // If not a horizontal side, default to south
        if (!side.isHorizontal()) {
            side = Side.SOUTH;
        }
        
        Direction dir = side.getDirection();
        world.setBlockMetadataWithNotify(x, y, z, dir.getId());
    }
    
    /**
     * Opens backpack GUI on right-click, picks up backpack when sneaking
     */
    @Override
    public boolean onBlockRightClicked(World world, int x, int y, int z, Player player, Side side, double xOffset, double yOffset) {
        // Returning false leaves the click unhandled when no backpack tile entity is present.
        TileEntity te = world.getTileEntity(x, y, z);
        if (!(te instanceof TileEntityBackpack)) return false;
        
        TileEntityBackpack backpackTE = (TileEntityBackpack) te;
        
        // Sneaking picks up the backpack
        if (player.isSneaking()) {
            // The world is changed only on the server, but both sides return true so the click
            // counts as handled.
            if (!world.isClientSide) {
                pickUpBackpack(world, x, y, z, player, backpackTE);
            }
            return true;
        } else {
            // Open backpack GUI on the server
            if (!world.isClientSide) {
                // The Player class must implement BagScreens, or this cast throws
                // ClassCastException.
                ((BagScreens) player).betterWithBags$displayBackpackBlockScreen(backpackTE);
            }
            return true;
        }
    }
    
    /**
     * Removes a placed backpack and gives it to the player as an item,
     * preserving the tier and inventory contents
     */
    private void pickUpBackpack(World world, int x, int y, int z, Player player, TileEntityBackpack backpackTE) {
        // Create ItemStack from backpack TileEntity with contents
        ItemStack backpackItem = createItemFromTileEntity(backpackTE);
        
        // Remove the block and add item to player inventory
        world.setBlockWithNotify(x, y, z, 0);
        // The stack is built from the tile entity before the block is cleared. insertItem lowers
        // stackSize by the amount that fits, so the check below sees only the leftover.
        player.inventory.insertItem(backpackItem, false);
        
        // If inventory is full, drop the item as player entity
        if (backpackItem.stackSize > 0) {
            player.dropPlayerItem(backpackItem);
        }
        
        // Pickup sound
        world.playSoundAtEntity(null, player, "random.pop", 0.2F, ((world.rand.nextFloat() - world.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
    }
    
    /**
     * Creates an ItemStack from the backpack TileEntity, preserving tier and contents
     */
    private ItemStack createItemFromTileEntity(TileEntityBackpack backpackTE) {
        // The item tier comes from the tile entity's stored tier, not from this block's tier
        // field.
        Item backpackItem = BackpackItems.getItemForTier(backpackTE.getTier());
        ItemStack stack = new ItemStack(backpackItem);
        
        // Copy contents from TileEntity to item
        ItemStack[] contents = new ItemStack[backpackTE.getContainerSize()];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = backpackTE.getItem(i);
        }
        
        ItemBackpack.setBackpackContents(stack, contents);
        
        // Copy attachment if present
        if (backpackTE.hasAttachment()) {
            ItemBackpack.setAttachment(stack, backpackTE.getAttachment());
        }
        
        return stack;
    }
    
    /**
     * Drop the item with contents preserved
     */
    @Override
    public ItemStack[] getBreakResult(World world, EnumDropCause cause, int x, int y, int z, int meta, TileEntity tileEntity) {
        if (tileEntity instanceof TileEntityBackpack) {
            return new ItemStack[] { createItemFromTileEntity((TileEntityBackpack) tileEntity) };
        }
        // Used when no backpack tile entity is present: an empty backpack of this block's tier.
        return new ItemStack[] { new ItemStack(BackpackItems.getItemForTier(tier)) };
    }
}
