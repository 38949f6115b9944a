/*
 * Tests the bedroll block and the bedroll attachment. One test places a bedroll from the item,
 * sleeps in it without setting a spawn point or sending chat, and breaks it into a single drop.
 * Another checks that a normal bed still sets spawn after sleeping in a bedroll. A third keeps an
 * attached bedroll on a large backpack through placing, picking up and breaking, and the last
 * checks which tiers and slot kinds accept a bedroll. Each test builds its own world and player
 * through TestGame.
 */
package com.bellevio.betterwithbags;

import static org.junit.jupiter.api.Assertions.*;

import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.SlotAttachment;
import com.bellevio.betterwithbags.gui.SlotAttachmentBlock;
import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;

import java.util.List;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicBed;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkCoordinates;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The bedroll (job 13) and the bedroll attachment (job 14), both sides. */
class BedrollTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Uses the stack on the top face of block 0,0,0, so anything placed lands at 0,1,0.
     */
    static boolean use(ItemStack stack, Player p, World w) {
        return stack.getItem().onUseItemOnBlock(stack, p, w, 0, 0, 0, Side.TOP, 0.5, 0.5);
    }

    static void click(World w, int x, int y, int z, Player p) {
        w.getBlock(x, y, z).getLogic().onBlockRightClicked(w, x, y, z, p, Side.TOP, 0.5, 0.5);
    }

    static ItemStack attachment(ItemStack backpack) {
        return ItemBackpack.getAttachment(backpack);
    }

    @Test
    void bedrollSleepsWithoutSpawnAndBreaksIntoOne() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        // Yaw 90 gives floor(90 * 4 / 360 + 0.5) = floor(1.5) = 1 and 1 & 3 = 1, so the head is at
        // 0,1,0 with metadata 1 and the foot is one step in -x at -1,1,0 with metadata 1 | 8 = 9.
        p.yRot = 90;
        ItemStack roll = TestGame.hold(p, BackpackItems.BEDROLL);
        assertTrue(use(roll, p, w));
        int id = BackpackBlocks.BEDROLL_BLOCK.id();
        assertEquals(0, roll.stackSize);
        assertArrayEquals(new int[]{id, 1, id, 9}, new int[]{w.getBlockId(0, 1, 0), w.getBlockMetadata(0, 1, 0),
            w.getBlockId(-1, 1, 0), w.getBlockMetadata(-1, 1, 0)});
        click(w, 0, 1, 0, p);
        assertTrue(p.isPlayerSleeping());
        assertEquals(1.5625, p.y);
        assertNull(p.getPlayerSpawnCoordinate());
        assertEquals(List.of(), p.chatMessages);
        // Breaking only the head half must also remove the foot half, and the pair drops exactly
        // one bedroll.
        w.destroyBlock(0, 1, 0, EnumDropCause.PROPER_TOOL);
        assertTrue(w.isAirBlock(-1, 1, 0));
        assertEquals(1, w.droppedItems.size());
        assertEquals(BackpackItems.BEDROLL, w.droppedItems.get(0).getItem());
    }

    @Test
    void wakingClearsTheBedrollSoABedSetsSpawn() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        int bedroll = BackpackBlocks.BEDROLL_BLOCK.id();
        int bed = new Block<>("test_bed", 999, BlockLogicBed::new).id();
        // Lays a bedroll at x 0 and a plain bed at x 5, each with its head at z 0 (metadata 0) and
        // its foot at z 1 (metadata 8).
        for (int[] b : new int[][]{{bedroll, 0}, {bed, 5}}) {
            w.setBlockAndMetadata(b[1], 1, 0, b[0], 0);
            w.setBlockAndMetadata(b[1], 1, 1, b[0], 8);
        }
        // A lone head half with no foot; clicking it leaves the player awake.
        w.setBlockAndMetadata(9, 1, 0, bedroll, 0);
        click(w, 0, 1, 0, p);
        p.wakeUpPlayer(false, true);
        click(w, 9, 1, 0, p);
        assertFalse(p.isPlayerSleeping());
        click(w, 5, 1, 0, p);
        assertEquals(1.9375, p.y);
        // The plain bed sets spawn to 5,1,1 and sends its message, so nothing from the earlier
        // bedroll sleep carries over.
        assertEquals(new ChunkCoordinates(5, 1, 1), p.getPlayerSpawnCoordinate());
        assertEquals(List.of("bed.spawnSet"), p.chatMessages);
    }

    @Test
    void bedrollStaysAttachedThroughPlacePickUpAndBreak() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        ItemStack bp = TestGame.hold(p, BackpackItems.BACKPACK_LARGE);
        p.inventory.mainInventory[9] = new ItemStack(BackpackItems.BEDROLL);
        bp.getItem().onUseItem(bp, w, p);
        // Menu slot 28 comes after the large tier's 27 storage slots and its attachment slot, and
        // holds main inventory index 9, so shift-moving it routes the bedroll into the attachment.
        p.craftingInventory.clicked(InventoryAction.MOVE_STACK, new int[]{28}, p);
        assertEquals(BackpackItems.BEDROLL, attachment(bp).getItem());
        // Sneaking makes the use place the backpack as a block at 0,1,0 instead of opening it.
        p.sneaking = true;
        use(bp, p, w);
        // Empties the hand so the backpack picked up by the next click can be read back from main
        // slot 0.
        p.inventory.mainInventory[0] = null;
        TileEntityBackpack te = (TileEntityBackpack) w.getTileEntity(0, 1, 0);
        assertEquals(BackpackItems.BEDROLL, te.getAttachment().getItem());
        click(w, 0, 1, 0, p);
        ItemStack back = p.inventory.mainInventory[0];
        assertEquals(BackpackItems.BEDROLL, attachment(back).getItem());
        use(back, p, w);
        w.destroyBlock(0, 1, 0, EnumDropCause.PROPER_TOOL);
        assertEquals(BackpackItems.BEDROLL, attachment(w.droppedItems.get(0)).getItem());
    }

    @Test
    void onlyLargerTiersTakeOneBedrollWhetherHeldPlacedOrWorn() {
        ItemStack roll = new ItemStack(BackpackItems.BEDROLL);
        ItemStack string = new ItemStack(Items.STRING);
        for (BackpackTier t : BackpackTier.values()) {
            Player p = TestGame.player(TestGame.world());
            p.inventory.armorInventory[2] = TestGame.hold(p, BackpackItems.getItemForTier(t));
            TileEntityBackpack te = new TileEntityBackpack();
            te.setTier(t);
            List<Slot> menu = p.inventorySlots.slots;
            // Each tier is checked against three slots: the held backpack's attachment slot, the
            // placed backpack's attachment slot, and the last slot of the player's inventory menu.
            for (Slot s : List.of(new SlotAttachment(p.inventory, 0, 0, 0), new SlotAttachmentBlock(te, 0, 0),
                    menu.get(menu.size() - 1))) {
                // Ordinal above 1 means LARGE, REINFORCED or NETHER take the bedroll; string is
                // refused everywhere.
                assertEquals(t.ordinal() > 1, s.mayPlace(roll), t + " " + s.getClass());
                assertFalse(s.mayPlace(string));
            }
        }
    }
}
