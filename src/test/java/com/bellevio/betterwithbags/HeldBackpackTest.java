/*
 * Tests the held backpack on whichever side TestGame runs. Using a backpack opens a
 * ContainerBackpack, shown as a screen on the client or announced with a type 20 open packet on
 * the server. Items moved in are written into the stack and re-sent on close, and shift-clicks
 * route between storage, attachment and player slots. The menu becomes invalid once the held slot
 * stops holding the backpack, and stored contents round-trip without slots past capacity.
 */
package com.bellevio.betterwithbags;

import static com.bellevio.betterwithbags.item.BackpackItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.bellevio.betterwithbags.gui.ContainerBackpack;
import com.bellevio.betterwithbags.gui.ScreenBackpack;
import com.bellevio.betterwithbags.item.ItemBackpack;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.net.packet.Packet;
import net.minecraft.core.net.packet.PacketContainerOpen;
import net.minecraft.core.net.packet.PacketContainerSetSlot;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.server.entity.player.PlayerServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The held backpack: opening, using and closing its menu (jobs 4 and 5), its stack data. */
class HeldBackpackTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Uses the backpack and returns whatever menu the player has open afterwards.
     */
    static MenuAbstract open(Player p, ItemStack bag) {
        bag.getItem().onUseItem(bag, p.world, p);
        return p.craftingInventory;
    }

    /**
     * A MOVE_STACK click on one menu slot, the shift-click path.
     */
    static void click(Player p, int slot) {
        p.craftingInventory.clicked(InventoryAction.MOVE_STACK, new int[]{slot}, p);
    }

    /**
     * Casts to PlayerServer, so it is called only in server-side branches.
     */
    static Packet lastSent(Player p) {
        List<Packet> sent = ((PlayerServer) p).playerNetServerHandler.sentPackets;
        return sent.get(sent.size() - 1);
    }

    /**
     * Reads PlayerLocal's private game field by reflection; client side only.
     */
    static Minecraft mc(Player p) {
        try {
            Field f = PlayerLocal.class.getDeclaredField("mc");
            f.setAccessible(true);
            return (Minecraft) f.get(p);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws the open screen and returns the first text drawn, which the test takes as the title.
     */
    static String title(Player p) {
        Minecraft mc = mc(p);
        ((ScreenContainerAbstract) mc.currentScreen).drawScreen(0, 0, 0);
        return mc.font.drawn.get(0).text();
    }

    @Test
    void usingHeldBackpackOpensItsMenu() {
        Player p = TestGame.player(TestGame.world());
        MenuAbstract menu = open(p, TestGame.hold(p, BACKPACK_LARGE));
        assertInstanceOf(ContainerBackpack.class, menu);
        // The large tier has 27 storage slots (3 rows of 9), then 1 attachment slot, then 36
        // player slots.
        assertEquals(27 + 1 + 36, menu.slots.size());
        if (TestGame.CLIENT) {
            assertSame(menu, assertInstanceOf(ScreenBackpack.class, mc(p).currentScreen).inventorySlots);
            assertEquals("Large Backpack", title(p));
        } else {
            PacketContainerOpen sent = assertInstanceOf(PacketContainerOpen.class, lastSent(p));
            assertEquals(20, sent.inventoryType);
            assertEquals(sent.windowId, menu.containerId);
        }
    }

    @Test
    void itemsPutInAreKeptAndResentOnClose() throws ReflectiveOperationException {
        Player p = TestGame.player(TestGame.world());
        // Selects hotbar slot 4, so the slot number re-sent on close is checked against a slot
        // other than 0.
        Field selected = ContainerInventory.class.getDeclaredField("currentItem");
        selected.setAccessible(true);
        selected.setInt(p.inventory, 4);
        ItemStack bag = TestGame.hold(p, BACKPACK_MEDIUM);
        p.inventory.mainInventory[20] = new ItemStack(Items.DIAMOND, 5);
        open(p, bag);
        // The medium tier has 18 storage slots and no attachment slot, and player slots start at
        // main index 9, so main index 20 is menu slot 18 + (20 - 9) = 29.
        click(p, 18 + 20 - 9);
        assertNull(p.inventory.mainInventory[20]);
        assertEquals(5, ItemBackpack.getBackpackContents(bag)[0].stackSize);
        p.closeScreen();
        if (!TestGame.CLIENT) {
            PacketContainerSetSlot sent = assertInstanceOf(PacketContainerSetSlot.class, lastSent(p));
            // The resent slot is 36 + 4, the selected hotbar slot, and it carries the five
            // diamonds.
            assertEquals(36 + 4, sent.slot);
            assertEquals(5, ItemBackpack.getBackpackContents(sent.stack)[0].stackSize);
        }
        // Reopening reads storage back from the stack, not from the closed menu.
        ItemStack again = open(p, bag).getSlot(0).getItemStack();
        assertSame(Items.DIAMOND, again.getItem());
        assertEquals(5, again.stackSize);
    }

    @Test
    void shiftClickRoutesBetweenStorageAttachmentAndPlayer() {
        Player p = TestGame.player(TestGame.world());
        ItemStack bag = TestGame.hold(p, BACKPACK_LARGE);
        ItemStack[] inv = p.inventory.mainInventory;
        inv[9] = new ItemStack(BEDROLL);
        inv[10] = new ItemStack(BEDROLL);
        inv[11] = new ItemStack(BACKPACK_SMALL);
        MenuAbstract menu = open(p, bag);
        // Slot 28 (main 9) fills the attachment. Slot 29 (main 10) then finds the attachment full
        // and lands in storage slot 0. Slot 30 (main 11) holds a backpack, which no storage slot
        // accepts, so it stays put.
        click(p, 28);
        assertSame(BEDROLL, ItemBackpack.getAttachment(bag).getItem());
        click(p, 29);
        assertSame(BEDROLL, menu.getSlot(0).getItemStack().getItem());
        click(p, 30);
        assertNotNull(inv[11]);
        assertFalse(menu.getSlot(0).mayPlace(inv[11]));
        // Shift-clicking storage slot 0 and then the attachment slot sends both bedrolls back into
        // the player's inventory.
        click(p, 0);
        click(p, 27);
        assertNull(ItemBackpack.getAttachment(bag));
        assertNull(menu.getSlot(0).getItemStack());
        assertSame(BEDROLL, inv[9].getItem());
        assertSame(BEDROLL, inv[10].getItem());

        Player q = TestGame.player(TestGame.world());
        ItemStack small = TestGame.hold(q, BACKPACK_SMALL);
        q.inventory.mainInventory[9] = new ItemStack(Items.DIAMOND, 3);
        // The small tier has 9 storage slots, no attachment slot and 36 player slots, so menu slot
        // 9 is main index 9.
        assertEquals(9 + 36, open(q, small).slots.size());
        click(q, 9);
        assertNotNull(ItemBackpack.getBackpackContents(small)[0]);
    }

    @Test
    void menuClosesWhenHeldSlotStopsHoldingBackpack() {
        Player p = TestGame.player(TestGame.world());
        MenuAbstract menu = open(p, TestGame.hold(p, BACKPACK_SMALL));
        assertTrue(menu.stillValid(p));
        TestGame.hold(p, Items.DIAMOND);
        // Holding something else in the selected slot makes the menu invalid.
        assertFalse(menu.stillValid(p));
        if (TestGame.CLIENT) {
            Minecraft mc = mc(p);
            // On the client, the next screen tick closes the screen and the player's open menu
            // falls back to the inventory menu.
            mc.currentScreen.tick();
            assertNull(mc.currentScreen);
            assertSame(p.inventorySlots, p.craftingInventory);
        }
    }

    @Test
    void closingFlushesChangesMadeInPlace() {
        Player p = TestGame.player(TestGame.world());
        ItemStack bag = TestGame.hold(p, BACKPACK_SMALL);
        ItemBackpack.setBackpackContents(bag, new ItemStack[]{new ItemStack(Items.DIAMOND, 2)});
        // Changes the stack size on the menu's stack directly, without any slot call; closing
        // still writes the 9 back into the backpack.
        open(p, bag).getSlot(0).getItemStack().stackSize = 9;
        p.closeScreen();
        assertEquals(9, ItemBackpack.getBackpackContents(bag)[0].stackSize);
    }

    @Test
    void contentsRoundTripWithoutSlotsPastCapacity() {
        ItemStack bag = new ItemStack(BACKPACK_SMALL);
        // Twelve entries go into a 9-slot small backpack: index 3 is kept, while index 10, past
        // capacity, is dropped, and the read-back array has length 9.
        ItemStack[] in = new ItemStack[12];
        in[3] = new ItemStack(Items.DIAMOND, 7);
        in[10] = new ItemStack(Items.STRING);
        ItemBackpack.setBackpackContents(bag, in);
        ItemStack[] out = ItemBackpack.getBackpackContents(bag);
        assertEquals(9, out.length);
        assertSame(Items.DIAMOND, out[3].getItem());
        assertEquals(7, out[3].stackSize);
        assertEquals(1, Arrays.stream(out).filter(Objects::nonNull).count());
    }
}
