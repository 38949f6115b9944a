package com.bellevio.betterwithbags.item;

import com.bellevio.betterwithbags.BetterWithBagsMod;

import net.minecraft.core.item.Item;

import turniplabs.halplibe.helper.ItemBuilder;

/**
 * Handles registration of all backpack items
 */
public class BackpackItems {
    
    // Item IDs - starting from the mod's base ID
    private static int currentId = BetterWithBagsMod.itemIdStart;
    /**
     * Static, so the guard holds across every instance; a second run would take six more IDs from
     * currentId and build the items again.
     */
    private static boolean initialized = false; // Guard against double initialization
    
    // Backpack items by tier
    public static Item BACKPACK_SMALL;
    public static Item BACKPACK_MEDIUM;
    public static Item BACKPACK_LARGE;
    public static Item BACKPACK_REINFORCED;
    public static Item BACKPACK_NETHER;
    
    // Bedroll utility item
    public static Item BEDROLL;
    
    /**
     * Build item key in correct format
     */
    private static String itemKey(String name) {
        return "betterwithbags:item/" + name;
    }
    
    /**
     * Register all backpack items
     * Guarded against double initialization
     */
    public void initializeItems() {
        if (initialized) {
            BetterWithBagsMod.LOGGER.warn("BackpackItems.initializeItems() called twice - skipping");
            return;
        }
        initialized = true;
        
        // Create backpack items for each tier
        BACKPACK_SMALL = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBackpack("backpack.small", itemKey("backpack_small"), currentId++, BackpackTier.SMALL));
        
        // IDs follow the order of these calls: with itemIdStart 1000, SMALL gets 1000, MEDIUM
        // 1001, LARGE 1002, REINFORCED 1003, NETHER 1004 and BEDROLL 1005. Reordering or inserting
        // an item shifts every later ID.
        BACKPACK_MEDIUM = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBackpack("backpack.medium", itemKey("backpack_medium"), currentId++, BackpackTier.MEDIUM));
        
        BACKPACK_LARGE = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBackpack("backpack.large", itemKey("backpack_large"), currentId++, BackpackTier.LARGE));
        
        BACKPACK_REINFORCED = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBackpack("backpack.reinforced", itemKey("backpack_reinforced"), currentId++, BackpackTier.REINFORCED));
        
        BACKPACK_NETHER = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBackpack("backpack.nether", itemKey("backpack_nether"), currentId++, BackpackTier.NETHER));
        
        // Create bedroll utility item
        BEDROLL = new ItemBuilder(BetterWithBagsMod.MOD_ID)
            .setStackSize(1) // Non-stackable
            .build(new ItemBedroll("bedroll", itemKey("bedroll"), currentId++));
    }
    
    /**
     * Get the item for a specific tier
     */
    public static Item getItemForTier(BackpackTier tier) {
        // Returns null for every tier until initializeItems has run.
        if (tier == BackpackTier.SMALL) {
            return BACKPACK_SMALL;
        }
        else if (tier == BackpackTier.MEDIUM) {
            return BACKPACK_MEDIUM;
        }
        else if (tier == BackpackTier.LARGE) {
            return BACKPACK_LARGE;
        }
        else if (tier == BackpackTier.REINFORCED) {
            return BACKPACK_REINFORCED;
        }
        else if (tier == BackpackTier.NETHER) {
            return BACKPACK_NETHER;
        }
        // A null or unlisted tier falls back to the small backpack instead of returning null.
        return BACKPACK_SMALL; // Default
    }
}
