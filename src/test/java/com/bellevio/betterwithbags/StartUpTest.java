/*
 * Checks start-up: items, blocks and tile entities registered at the configured id starts, the
 * config file written back, and the recipe shapes. TestGame.start() runs once before all the
 * tests, so each test reads state left by that single start.
 */
package com.bellevio.betterwithbags;

import static com.bellevio.betterwithbags.item.BackpackItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.bellevio.betterwithbags.block.BlockLogicBackpack;
import com.bellevio.betterwithbags.block.BlockLogicBedroll;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.block.TileEntityBedroll;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.item.ItemBedroll;

import java.io.Reader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityDispatcher;
import net.minecraft.core.crafting.CraftingManager;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemBlock;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Start-up: config, registrations and recipes (jobs 1 and 2). */
class StartUpTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void registersItemsBlocksAndTileEntities() {
        // The first five item ids after itemIdStart are the backpacks in BackpackTier order, and
        // the sixth is the bedroll.
        for (int i = 0; i < 5; i++) {
            ItemBackpack bag = (ItemBackpack) Item.getItem(BetterWithBagsMod.itemIdStart + i);
            assertEquals(BackpackTier.values()[i], bag.getTier());
        }
        assertInstanceOf(ItemBedroll.class, Item.getItem(BetterWithBagsMod.itemIdStart + 5));
        // Block ids run in a different order from item ids: the bedroll block is second, shown by
        // null here.
        BackpackTier[] tiers = {BackpackTier.SMALL, null, BackpackTier.MEDIUM, BackpackTier.LARGE,
            BackpackTier.REINFORCED, BackpackTier.NETHER};
        for (int i = 0; i < 6; i++) {
            Block<?> block = Blocks.getBlock(BetterWithBagsMod.blockIdStart + i);
            // Each block's item, looked up by the block's id, must place that same block.
            assertSame(block, ((ItemBlock) Item.getItem(block.id())).getBlock());
            if (tiers[i] == null) {
                assertInstanceOf(BlockLogicBedroll.class, block.getLogic());
            } else {
                assertEquals(tiers[i], ((BlockLogicBackpack) block.getLogic()).getTier());
            }
        }
        assertEquals("betterwithbags:backpack", TileEntityDispatcher.getId(TileEntityBackpack.class).toString());
        assertEquals("betterwithbags:bedroll", TileEntityDispatcher.getId(TileEntityBedroll.class).toString());
    }

    @Test
    void configGivesDefaultsOrFileValuesAndIsWrittenBack() throws Exception {
        // The default item id start differs by side, 29000 on the client and 31000 on the server,
        // while the block start is 4000 on both.
        int items = TestGame.CLIENT ? 29000 : 31000;
        assertEquals(items, BetterWithBagsMod.itemIdStart);
        assertEquals(4000, BetterWithBagsMod.blockIdStart);
        Path file = Path.of(System.getProperty("standin.gameDir"), "config", "betterwithbags.cfg");
        // The file must have been written during this run; a second of slack allows for timestamp
        // rounding, which can put the modified time just before the JVM start time.
        assertTrue(Files.getLastModifiedTime(file).toMillis() + 1000
            >= ManagementFactory.getRuntimeMXBean().getStartTime());
        Properties written = new Properties();
        try (Reader r = Files.newBufferedReader(file)) {
            written.load(r);
        }
        assertEquals(String.valueOf(items), written.getProperty("starting_item_id"));
        assertEquals("4000", written.getProperty("starting_block_id"));
    }

    @Test
    void recipesCraftTheirShapesOnly() {
        Item[] outputs = {BACKPACK_SMALL, BACKPACK_MEDIUM, BACKPACK_LARGE, BACKPACK_REINFORCED, BACKPACK_NETHER, BEDROLL};
        // Each string is a 3x3 grid read row by row, with letters from the switch in craft. A
        // digit is an index into its bags array, so each upgrade recipe needs the tier below in
        // the centre, e.g. '2' is BACKPACK_LARGE for the reinforced bag.
        String[] grids = {"CLCLSLCLC", "CICL0LCIC", "CGCL1LCGC", "DCDM2MDCD", "ONOm3mONO", "LCLLCLLLL"};
        for (int i = 0; i < 6; i++) {
            ItemStack out = craft(grids[i]);
            assertSame(outputs[i], out.getItem());
            assertEquals(1, out.stackSize);
        }
        // The bedroll's materials in a different arrangement must match no recipe.
        assertNull(craft("LLLLCLLCL"));
    }

    /**
     * Fills all nine cells, so no recipe with an empty cell can be tested here. Any character not
     * in the switch is taken as a digit, e.g. '3' gives bags[3], BACKPACK_REINFORCED.
     */
    private static ItemStack craft(String grid) {
        Item[] bags = {BACKPACK_SMALL, BACKPACK_MEDIUM, BACKPACK_LARGE, BACKPACK_REINFORCED};
        ItemStack[] cells = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            char c = grid.charAt(i);
            cells[i] = new ItemStack(switch (c) {
                case 'L' -> Items.LEATHER;
                case 'C' -> Items.CLOTH;
                case 'S' -> Items.STRING;
                case 'I' -> Items.INGOT_IRON;
                case 'G' -> Items.INGOT_GOLD;
                case 'D' -> Items.DIAMOND;
                case 'O' -> Items.OLIVINE;
                case 'N' -> Items.NETHERCOAL;
                case 'M' -> Blocks.MESH.asItem();
                case 'm' -> Blocks.MESH_GOLD.asItem();
                default -> bags[c - '0'];
            });
        }
        return CraftingManager.findMatchingRecipe(cells);
    }
}
