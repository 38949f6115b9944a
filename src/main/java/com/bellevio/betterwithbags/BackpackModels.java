/*
 * Sets up client rendering for the mod's backpacks and bedroll. Placed blocks get empty block
 * models because their tile entity renderers, bound in initTileEntityModels, draw them. Inventory
 * items get icon models, and the item form of each placed block gets a placed model. The methods
 * read the static fields of BackpackBlocks and BackpackItems, so those blocks and items must
 * already be built; a null block here would fail at asItem().
 */
package com.bellevio.betterwithbags;

import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.block.TileEntityBedroll;
import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.model.ItemModelBackpack;
import com.bellevio.betterwithbags.model.ItemModelPlacedBackpack;
import com.bellevio.betterwithbags.model.ItemModelPlacedBedroll;
import com.bellevio.betterwithbags.render.TileEntityRendererBackpack;
import com.bellevio.betterwithbags.render.TileEntityRendererBedroll;

import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.block.model.BlockModelEmpty;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.item.model.ItemModelStandard;
import net.minecraft.core.block.Block;

import turniplabs.halplibe.helper.ModelHelper;
import turniplabs.halplibe.util.ModelEntrypoint;

/**
 * Model registration for backpack blocks and items.
 */
public class BackpackModels implements ModelEntrypoint {
    
    /**
     * Namespace prefix for the icon keys; for example, the small backpack's icon key becomes
     * "betterwithbags:item/backpack_small".
     */
    private static final String MOD_ID = "betterwithbags";
    
    @Override
    public void initBlockModels(BlockModelDispatcher dispatcher) {
        // Register block models - all backpack blocks use empty models since they use TileEntity renderers
        dispatcher.addDispatch(BackpackBlocks.BACKPACK_BLOCK_SMALL, new BlockModelEmpty(BackpackBlocks.BACKPACK_BLOCK_SMALL));
        // Each backpack tier is a separate block, so each one needs its own dispatch entry.
        dispatcher.addDispatch(BackpackBlocks.BACKPACK_BLOCK_MEDIUM, new BlockModelEmpty(BackpackBlocks.BACKPACK_BLOCK_MEDIUM));
        dispatcher.addDispatch(BackpackBlocks.BACKPACK_BLOCK_LARGE, new BlockModelEmpty(BackpackBlocks.BACKPACK_BLOCK_LARGE));
        dispatcher.addDispatch(BackpackBlocks.BACKPACK_BLOCK_REINFORCED, new BlockModelEmpty(BackpackBlocks.BACKPACK_BLOCK_REINFORCED));
        dispatcher.addDispatch(BackpackBlocks.BACKPACK_BLOCK_NETHER, new BlockModelEmpty(BackpackBlocks.BACKPACK_BLOCK_NETHER));
        // The bedroll is not a backpack tier, but it is drawn by its own tile entity renderer in
        // the same way.
        dispatcher.addDispatch(BackpackBlocks.BEDROLL_BLOCK, new BlockModelEmpty(BackpackBlocks.BEDROLL_BLOCK));
    }
    
    @Override
    public void initItemModels(ItemModelDispatcher dispatcher) {
        // Register item inventory models with custom icons
        dispatcher.addDispatch(new ItemModelBackpack(BackpackItems.BACKPACK_SMALL, null).setIcon(MOD_ID + ":item/backpack_small"));
        dispatcher.addDispatch(new ItemModelBackpack(BackpackItems.BACKPACK_MEDIUM, null).setIcon(MOD_ID + ":item/backpack_medium"));
        dispatcher.addDispatch(new ItemModelBackpack(BackpackItems.BACKPACK_LARGE, null).setIcon(MOD_ID + ":item/backpack_large"));
        dispatcher.addDispatch(new ItemModelBackpack(BackpackItems.BACKPACK_REINFORCED, null).setIcon(MOD_ID + ":item/backpack_reinforced"));
        dispatcher.addDispatch(new ItemModelBackpack(BackpackItems.BACKPACK_NETHER, null).setIcon(MOD_ID + ":item/backpack_nether"));
        // The bedroll uses the plain standard model instead of ItemModelBackpack, unlike the five
        // backpack items above.
        dispatcher.addDispatch(new ItemModelStandard(BackpackItems.BEDROLL, null).setIcon(MOD_ID + ":item/bedroll"));
        
        // Register placed backpack item models
        for (BackpackTier tier : BackpackTier.values()) {
            // getBlockForTier returns the small block for any tier it does not name, so an unnamed
            // tier would register a second model for the small block's item.
            Block<?> block = BackpackBlocks.getBlockForTier(tier);
            // The tier is passed along so the model can tell the tiers apart, since each tier's
            // block has its own item.
            dispatcher.addDispatch(new ItemModelPlacedBackpack(block.asItem(), tier));
        }
        // Registered outside the loop because the bedroll has no BackpackTier.
        dispatcher.addDispatch(new ItemModelPlacedBedroll(BackpackBlocks.BEDROLL_BLOCK.asItem()));
    }
    
    @Override
    public void initEntityModels(EntityRenderDispatcher dispatcher) {
        // No custom entities to register
    }
    
    /**
     * Renderers are bound through ModelHelper by tile entity class, not through the dispatcher
     * argument.
     */
    @Override
    public void initTileEntityModels(TileEntityRenderDispatcher dispatcher) {
        // Register TileEntity renderers for placed backpacks and bedrolls
        ModelHelper.setTileEntityModel(TileEntityBackpack.class, TileEntityRendererBackpack::new);
        // Binding by class means one renderer type draws every TileEntityBackpack of any tier, so
        // the renderer must read the tier from the tile entity itself.
        ModelHelper.setTileEntityModel(TileEntityBedroll.class, TileEntityRendererBedroll::new);
    }
    
    @Override
    public void initBlockColors(BlockColorDispatcher dispatcher) {
        // No custom block coloring
    }
}
