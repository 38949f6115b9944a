/*
 * Tests the backpack as a block at (0, 1, 0): a sneaking use of the held bag places it, a plain
 * use opens its menu, and a sneaking use picks it up again. Breaking the block, NBT saving and
 * shift-click routing in the block's menu are tested too. The helpers share that one position, so
 * each test builds a fresh world with TestGame.world() before placing. The tier is set on the tile
 * entity after the block is set, so contents and slot counts follow the tier given to placed.
 */
package com.bellevio.betterwithbags;

import static com.bellevio.betterwithbags.HeldBackpackTest.click;
import static com.bellevio.betterwithbags.HeldBackpackTest.lastSent;
import static com.bellevio.betterwithbags.item.BackpackItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.nbt.tags.CompoundTag;
import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.ContainerBackpack;
import com.bellevio.betterwithbags.gui.ContainerBackpackBlock;
import com.bellevio.betterwithbags.gui.ScreenBackpackBlock;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;

import java.util.Arrays;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityDispatcher;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.net.packet.PacketContainerOpen;
import net.minecraft.core.net.packet.PacketTileEntityData;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The placed backpack: placing, opening, picking up, breaking, saving (jobs 6 to 10). */
class PlacedBackpackTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Sets the tier's block at the fixed test position and gives its tile entity the same tier,
     * since the tile entity's tier is not derived from the block here.
     */
    private static TileEntityBackpack placed(World w, BackpackTier tier) {
        w.setBlockWithNotify(0, 1, 0, BackpackBlocks.getBlockForTier(tier).id());
        TileEntityBackpack te = (TileEntityBackpack) w.getTileEntity(0, 1, 0);
        te.setTier(tier);
        return te;
    }

    /**
     * Right-clicks the block at the test position through its block logic, as if on its top face
     * at the centre.
     */
    private static boolean use(Player p) {
        return p.world.getBlock(0, 1, 0).getLogic().onBlockRightClicked(p.world, 0, 1, 0, p, Side.TOP, 0.5, 0.5);
    }

    /**
     * Uses the bag on the block below the test position, so any placement lands at (0, 1, 0).
     */
    private static boolean useOn(ItemStack bag, Player p) {
        return bag.getItem().onUseItemOnBlock(bag, p, p.world, 0, 0, 0, Side.TOP, 0.5, 0.5);
    }

    /**
     * Rebuilds a tile entity from a saved tag alone, so the tier and contents must come from the
     * tag.
     */
    private static TileEntityBackpack reload(CompoundTag tag) {
        return (TileEntityBackpack) TileEntityDispatcher.createAndLoadEntity(tag);
    }

    @Test
    void sneakUsePlacesTierBlockFacingPlayer() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        p.sneaking = true;
        // A yaw of 90 must give a block facing EAST, stored as the block metadata.
        p.yRot = 90;
        ItemStack bag = TestGame.hold(p, BACKPACK_LARGE);
        // Slot 0 is left null, so the test also checks that contents are copied by index and not
        // packed together.
        ItemBackpack.setBackpackContents(bag, new ItemStack[]{null, new ItemStack(Items.DIAMOND, 3)});
        ItemBackpack.setAttachment(bag, new ItemStack(BEDROLL));
        assertTrue(useOn(bag, p));
        assertEquals(BackpackBlocks.BACKPACK_BLOCK_LARGE.id(), w.getBlockId(0, 1, 0));
        assertEquals(Direction.EAST.getId(), w.getBlockMetadata(0, 1, 0));
        TileEntityBackpack te = (TileEntityBackpack) w.getTileEntity(0, 1, 0);
        assertEquals(BackpackTier.LARGE, te.getTier());
        assertEquals(3, te.getItem(1).stackSize);
        assertSame(BEDROLL, te.getAttachment().getItem());
        // A stack size of 0 shows the placed bag was used up from the hand.
        assertEquals(0, bag.stackSize);
    }

    @Test
    void occupiedCellOrNotSneakingPlacesNothing() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        ItemStack bag = TestGame.hold(p, BACKPACK_SMALL);
        // Mesh fills the target cell, so placing must fail and leave the mesh in place.
        w.setBlockWithNotify(0, 1, 0, Blocks.MESH.id());
        p.sneaking = true;
        assertFalse(useOn(bag, p));
        assertEquals(Blocks.MESH.id(), w.getBlockId(0, 1, 0));
        w.setBlockWithNotify(0, 1, 0, 0);
        p.sneaking = false;
        // Without sneaking, the use still returns true but opens the held bag's own menu, so the
        // cell stays air and the bag stays in hand.
        assertTrue(useOn(bag, p));
        assertTrue(w.isAirBlock(0, 1, 0));
        assertEquals(1, bag.stackSize);
        assertInstanceOf(ContainerBackpack.class, p.craftingInventory);
    }

    @Test
    void usingPlacedBackpackOpensItsMenu() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        TileEntityBackpack te = placed(w, BackpackTier.REINFORCED);
        te.setItem(0, new ItemStack(Items.DIAMOND, 4));
        assertTrue(use(p));
        MenuAbstract menu = assertInstanceOf(ContainerBackpackBlock.class, p.craftingInventory);
        // 36 REINFORCED slots, then 1 attachment slot, then the player's 36, so slot 0 is the
        // bag's first slot and shares the stack with the tile entity.
        assertEquals(36 + 1 + 36, menu.slots.size());
        assertSame(te.getItem(0), menu.getSlot(0).getItemStack());
        if (TestGame.CLIENT) {
            assertInstanceOf(ScreenBackpackBlock.class, HeldBackpackTest.mc(p).currentScreen);
            assertEquals("Reinforced Backpack", HeldBackpackTest.title(p));
        } else {
            // The server side sends an open packet instead of a screen, and the packet carries the
            // tier's ordinal in its slotsCount field.
            PacketContainerOpen sent = assertInstanceOf(PacketContainerOpen.class, lastSent(p));
            assertEquals(21, sent.inventoryType);
            assertEquals(BackpackTier.REINFORCED.ordinal(), sent.slotsCount);
            assertEquals(sent.windowId, menu.containerId);
        }
    }

    @Test
    void sneakUsePicksUpOrDropsWhenInventoryIsFull() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        p.sneaking = true;
        TileEntityBackpack te = placed(w, BackpackTier.NETHER);
        te.setItem(5, new ItemStack(Items.STRING, 2));
        te.setAttachment(new ItemStack(BEDROLL));
        assertTrue(use(p));
        assertTrue(w.isAirBlock(0, 1, 0));
        ItemStack got = p.inventory.mainInventory[0];
        assertSame(BACKPACK_NETHER, got.getItem());
        assertEquals(2, ItemBackpack.getBackpackContents(got)[5].stackSize);
        assertSame(BEDROLL, ItemBackpack.getAttachment(got).getItem());
        // Every main slot holds a full stack, so the picked-up bag cannot go to the inventory and
        // must be dropped into the world.
        Arrays.fill(p.inventory.mainInventory, new ItemStack(Items.DIAMOND, 64));
        placed(w, BackpackTier.SMALL);
        use(p);
        assertTrue(w.isAirBlock(0, 1, 0));
        assertSame(BACKPACK_SMALL, w.droppedItems.get(0).getItem());
    }

    @Test
    void breakingDropsTierItemWithContents() {
        World w = TestGame.world();
        placed(w, BackpackTier.MEDIUM).setItem(17, new ItemStack(Items.DIAMOND, 6));
        w.destroyBlock(0, 1, 0, EnumDropCause.PROPER_TOOL);
        assertEquals(1, w.droppedItems.size());
        ItemStack drop = w.droppedItems.get(0);
        assertSame(BACKPACK_MEDIUM, drop.getItem());
        assertEquals(6, ItemBackpack.getBackpackContents(drop)[17].stackSize);
        // Called with no tile entity at the position, the break result still gives the block's
        // tier item, but with no contents.
        ItemStack empty = BackpackBlocks.BACKPACK_BLOCK_LARGE.getLogic()
            .getBreakResult(w, EnumDropCause.PROPER_TOOL, 0, 1, 0, 0, null)[0];
        assertSame(BACKPACK_LARGE, empty.getItem());
        assertFalse(ItemBackpack.hasItems(empty));
    }

    @Test
    void tileEntitySavesLoadsAndIsDescribed() {
        TileEntityBackpack te = placed(TestGame.world(), BackpackTier.NETHER);
        te.setItem(30, new ItemStack(Items.DIAMOND, 8));
        te.setAttachment(new ItemStack(BEDROLL));
        CompoundTag tag = new CompoundTag();
        te.writeToNBT(tag);
        // Both the saved tag and the tag in the description packet must restore the tier, the
        // contents and the attachment.
        for (CompoundTag t : new CompoundTag[]{tag, ((PacketTileEntityData) te.getDescriptionPacket()).tag}) {
            TileEntityBackpack back = reload(t);
            assertEquals(BackpackTier.NETHER, back.getTier());
            assertEquals(8, back.getItem(30).stackSize);
            assertSame(BEDROLL, back.getAttachment().getItem());
        }
    }

    @Test
    void unknownTierLoadsAsSmallKeepingAttachment() {
        TileEntityBackpack te = placed(TestGame.world(), BackpackTier.LARGE);
        te.setItem(2, new ItemStack(Items.DIAMOND));
        te.setItem(20, new ItemStack(Items.STRING));
        te.setAttachment(new ItemStack(BEDROLL));
        CompoundTag tag = new CompoundTag();
        te.writeToNBT(tag);
        // An unknown tier name must fall back to SMALL with its 9 slots; slot 2 is inside that
        // range and survives, and the attachment is kept.
        tag.putString("BackpackTier", "GIANT");
        TileEntityBackpack back = reload(tag);
        assertEquals(BackpackTier.SMALL, back.getTier());
        assertEquals(9, back.getContainerSize());
        assertNotNull(back.getItem(2));
        assertSame(BEDROLL, back.getAttachment().getItem());
    }

    /**
     * For LARGE, slots 0 to 26 are the bag, 27 is the attachment and 28 onward is the player's
     * inventory from mainInventory[9]. So clicking 28 moves the bedroll to the attachment, and
     * clicking 29 leaves the small bag in place, since bag slots refuse backpacks.
     */
    @Test
    void blockMenuShiftClickRouting() {
        World w = TestGame.world();
        Player p = TestGame.player(w);
        TileEntityBackpack te = placed(w, BackpackTier.LARGE);
        ItemStack[] inv = p.inventory.mainInventory;
        inv[9] = new ItemStack(BEDROLL);
        inv[10] = new ItemStack(BACKPACK_SMALL);
        te.setItem(0, new ItemStack(Items.DIAMOND, 5));
        use(p);
        click(p, 28);
        assertSame(BEDROLL, te.getAttachment().getItem());
        click(p, 29);
        assertNotNull(inv[10]);
        assertFalse(p.craftingInventory.getSlot(0).mayPlace(inv[10]));
        // Clicking 0 sends the diamonds to inv[9], which the bedroll freed; clicking 27 then sends
        // the bedroll to inv[11], since inv[10] is still full.
        click(p, 0);
        click(p, 27);
        assertNull(te.getItem(0));
        assertNull(te.getAttachment());
        assertSame(Items.DIAMOND, inv[9].getItem());
        assertSame(BEDROLL, inv[11].getItem());

        World v = TestGame.world();
        Player q = TestGame.player(v);
        TileEntityBackpack small = placed(v, BackpackTier.SMALL);
        q.inventory.mainInventory[9] = new ItemStack(Items.DIAMOND, 3);
        use(q);
        // SMALL has no attachment slot, so the player's slots start at 9 and clicking 9 moves
        // mainInventory[9] into the bag's slot 0.
        assertEquals(9 + 36, q.craftingInventory.slots.size());
        click(q, 9);
        assertNotNull(small.getItem(0));
    }
}
