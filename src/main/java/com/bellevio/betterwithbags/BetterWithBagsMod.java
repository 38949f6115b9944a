package com.bellevio.betterwithbags;

import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.item.BackpackItems;

import java.util.Properties;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import turniplabs.halplibe.util.ConfigHandler;
import turniplabs.halplibe.util.GameStartEntrypoint;

/**
 * onInitialize only logs. Items and blocks are registered in beforeGameStart, which reads the ID
 * starts set by the static block below.
 */
public class BetterWithBagsMod implements ModInitializer, GameStartEntrypoint {
    public static final String MOD_ID = "betterwithbags";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Set starting ID for Items, good default is 29000 (Out of the way)
     * Be sure no conflicts occur.
     */
    public static int itemIdStart;
    
    /**
     * Set starting ID for Blocks, good default is 4000 (Out of the way)
     * Be sure no conflicts occur.
     */
    public static int blockIdStart;

    static {
        // These are the defaults handed to ConfigHandler for keys the config does not supply.
        Properties prop = new Properties();
        prop.setProperty("starting_item_id", "29000");
        prop.setProperty("starting_block_id", "4000");
        
        // Runs when the class loads, so both start IDs are set before beforeGameStart uses them.
        ConfigHandler config = new ConfigHandler(MOD_ID, prop);
        itemIdStart = config.getInt("starting_item_id");
        blockIdStart = config.getInt("starting_block_id");
        config.updateConfig();
    }

    // Screen IDs for inventory management
    public static final int BACKPACK_SCREEN_ID = 20;
    public static final int BACKPACK_BLOCK_SCREEN_ID = 21;

    @Override
    public void onInitialize() {
        LOGGER.info("Better With Bags initialized!");
    }
    
    @Override
    public void beforeGameStart() {
        LOGGER.info("beforeGameStart() called - registering items and blocks");
        
        // Register items first, then blocks
        new BackpackItems().initializeItems();
        new BackpackBlocks().initializeBlocks();
        
        // Only the start of each range is logged. Blocks take six consecutive IDs from
        // blockIdStart.
        LOGGER.info("Registered items starting at ID {} and blocks starting at ID {}", 
            itemIdStart, blockIdStart);
    }

    @Override
    public void afterGameStart() {
        // Nothing to do after game start
    }
}
