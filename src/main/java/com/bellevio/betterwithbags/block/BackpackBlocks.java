package com.bellevio.betterwithbags.block;

import com.bellevio.betterwithbags.BetterWithBagsMod;
import com.bellevio.betterwithbags.item.BackpackTier;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntityDispatcher;
import net.minecraft.core.sound.BlockSounds;
import net.minecraft.core.util.collection.NamespaceID;

import turniplabs.halplibe.helper.BlockBuilder;

/**
 * Block definitions for backpack and bedroll blocks.
 * Uses the BlockBuilder pattern; each tier has its own block.
 */
public class BackpackBlocks {
    
    /**
     * All six fields are null until initializeBlocks runs, which is why getTierForBlockId checks
     * each one before use.
     */
    public static Block<?> BACKPACK_BLOCK_SMALL;
    public static Block<?> BACKPACK_BLOCK_MEDIUM;
    public static Block<?> BACKPACK_BLOCK_LARGE;
    public static Block<?> BACKPACK_BLOCK_REINFORCED;
    public static Block<?> BACKPACK_BLOCK_NETHER;
    public static Block<?> BEDROLL_BLOCK;
    
    /**
     * Builds all backpack blocks and the bedroll block.
     * Each tier gets its own independent block.
     */
    public void initializeBlocks() {
        // IDs are handed out in the order of the lines below. With the default 4000, small gets
        // 4000, bedroll 4001, medium 4002, large 4003, reinforced 4004 and nether 4005. Reordering
        // or inserting a line shifts every later ID.
        int id = BetterWithBagsMod.blockIdStart;
        
        // Build backpack blocks for each tier - no metadata, each tier is separate
        BACKPACK_BLOCK_SMALL = buildBackpackBlock("backpack_block_small", id++, BackpackTier.SMALL);
        // The bedroll sits between small and medium in ID order. It is softer than a backpack,
        // with hardness 0.3 against 0.6.
        BEDROLL_BLOCK = new BlockBuilder(BetterWithBagsMod.MOD_ID)
            .setHardness(0.3f)
            .setResistance(0.5f)
            .setBlockSound(BlockSounds.CLOTH)
            .setTileEntity(TileEntityBedroll::new)
            .setUseInternalLight()
            .setLightOpacity(0)
            .build("bedroll", id++, BlockLogicBedroll::new);
        BACKPACK_BLOCK_MEDIUM = buildBackpackBlock("backpack_block_medium", id++, BackpackTier.MEDIUM);
        BACKPACK_BLOCK_LARGE = buildBackpackBlock("backpack_block_large", id++, BackpackTier.LARGE);
        BACKPACK_BLOCK_REINFORCED = buildBackpackBlock("backpack_block_reinforced", id++, BackpackTier.REINFORCED);
        BACKPACK_BLOCK_NETHER = buildBackpackBlock("backpack_block_nether", id++, BackpackTier.NETHER);
        
        // Register tile entity mappings under permanent IDs for save/load compatibility
        TileEntityDispatcher.addMapping(TileEntityBackpack.class, NamespaceID.getPermanent(BetterWithBagsMod.MOD_ID, "backpack"));
        TileEntityDispatcher.addMapping(TileEntityBedroll.class, NamespaceID.getPermanent(BetterWithBagsMod.MOD_ID, "bedroll"));
    }
    
    /**
     * Helper method to build a backpack block for a specific tier
     */
    private Block<?> buildBackpackBlock(String key, int id, BackpackTier tier) {
        // Tiers differ only in the tier captured by the lambda for BlockLogicBackpack. Hardness,
        // sound and tile entity are identical across tiers.
        return new BlockBuilder(BetterWithBagsMod.MOD_ID)
                .setHardness(0.6f)
                .setResistance(1.0f)
                .setBlockSound(BlockSounds.CLOTH)
                .setTileEntity(TileEntityBackpack::new)
                .setUseInternalLight()
                .setLightOpacity(0)
                .build(key, id, block -> new BlockLogicBackpack(block, tier));
    }
    
    /**
     * Get the appropriate backpack block for a given tier
     */
    public static Block<?> getBlockForTier(BackpackTier tier) {
        // A null tier, or one without a branch here, falls back to the small block.
        if (tier == BackpackTier.SMALL) return BACKPACK_BLOCK_SMALL;
        if (tier == BackpackTier.MEDIUM) return BACKPACK_BLOCK_MEDIUM;
        if (tier == BackpackTier.LARGE) return BACKPACK_BLOCK_LARGE;
        if (tier == BackpackTier.REINFORCED) return BACKPACK_BLOCK_REINFORCED;
        if (tier == BackpackTier.NETHER) return BACKPACK_BLOCK_NETHER;
        return BACKPACK_BLOCK_SMALL;
    }
    
    /**
     * Get the backpack tier from a block ID
     */
    public static BackpackTier getTierForBlockId(int blockId) {
        // Returns null for the bedroll, for any other block ID, and for every ID before
        // initializeBlocks has run. Callers must handle null.
        if (BACKPACK_BLOCK_SMALL != null && blockId == BACKPACK_BLOCK_SMALL.id()) return BackpackTier.SMALL;
        if (BACKPACK_BLOCK_MEDIUM != null && blockId == BACKPACK_BLOCK_MEDIUM.id()) return BackpackTier.MEDIUM;
        if (BACKPACK_BLOCK_LARGE != null && blockId == BACKPACK_BLOCK_LARGE.id()) return BackpackTier.LARGE;
        if (BACKPACK_BLOCK_REINFORCED != null && blockId == BACKPACK_BLOCK_REINFORCED.id()) return BackpackTier.REINFORCED;
        if (BACKPACK_BLOCK_NETHER != null && blockId == BACKPACK_BLOCK_NETHER.id()) return BackpackTier.NETHER;
        return null;
    }
    
}
