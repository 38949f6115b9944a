/*
 * Tests the backpack worn in the chest slot: its slots in the player's inventory menu, and how it
 * slows the wearer. Each test builds its own player. wearing puts the bag on by a shift-click, and
 * start finds where the added slots begin in the menu. The bag's slots are read back through worn
 * from armorInventory[2]. Taking the bag off is done by clearing that slot, followed by
 * slotsChanged where a test checks the slot positions.
 */
package com.bellevio.betterwithbags;

import static org.junit.jupiter.api.Assertions.*;

import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.util.BackpackMenuCapable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.InventoryAction;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.player.inventory.slot.Slot;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The worn backpack in the player's inventory menu (job 11) and its speed penalty (job 12), both sides. */
class WornBackpackTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** A player who shift-clicked a backpack of the tier from the hotbar into the chest slot. */
    static Player wearing(BackpackTier tier) {
        // Menu slot 36 is the first hotbar slot, where hold puts the bag because a new player's
        // selected slot is index 0.
        Player p = TestGame.player(TestGame.world());
        TestGame.hold(p, BackpackItems.getItemForTier(tier));
        shift(p, 36);
        return p;
    }

    static void shift(Player p, int slot) {
        p.inventorySlots.clicked(InventoryAction.MOVE_STACK, new int[]{slot}, p);
    }

    /**
     * The menu's own slots come first, so the bag's 36 slots start at this index, and the
     * attachment slot is at start + 36.
     */
    static int start(MenuInventory m) {
        return ((BackpackMenuCapable) m).betterWithBags$getBackpackSlotStartIndex();
    }

    /**
     * armorInventory[2] is the chest slot.
     */
    static ItemStack[] worn(Player p) {
        return ItemBackpack.getBackpackContents(p.inventory.armorInventory[2]);
    }

    @Test
    void wornBackpackTakesShiftClicksUntilTakenOff() {
        Player p = wearing(BackpackTier.LARGE);
        MenuInventory m = p.inventorySlots;
        int s = start(m);
        p.inventory.mainInventory[9] = new ItemStack(Items.STRING, 5);
        p.inventory.mainInventory[1] = new ItemStack(Items.DIAMOND, 2);
        // Slot 9 is mainInventory[9] and slot 37 is mainInventory[1]; both stacks go into the worn
        // bag in order, to slots 0 and 1.
        shift(p, 9);
        shift(p, 37);
        assertEquals(Items.STRING, worn(p)[0].getItem());
        assertEquals(2, worn(p)[1].stackSize);
        assertNull(p.inventory.mainInventory[9]);
        // With every main row full, moving the string out of the bag can only go to the hotbar,
        // landing in mainInventory[0], which the worn bag left empty.
        for (int i = 9; i < 36; i++) {
            p.inventory.mainInventory[i] = new ItemStack(Items.LEATHER, 64);
        }
        shift(p, s);
        assertEquals(5, p.inventory.mainInventory[0].stackSize);
        assertNull(worn(p)[0]);
        p.inventory.armorInventory[2] = null;
        m.slotsChanged(p.inventory);
        // -9999 puts a slot off screen, which is how hidden bag slots are shown here.
        assertEquals(-9999, m.getSlot(s).y);
    }

    @Test
    void slotsPlacedPerTierAndHiddenWhenTakenOff() {
        for (BackpackTier t : BackpackTier.values()) {
            Player p = wearing(t);
            List<Slot> slots = p.inventorySlots.slots;
            int s = start(p.inventorySlots);
            for (int i = 0; i < 36; i++) {
                // Shown slots sit on a grid 18 pixels apart from (8, 181), nine to a row, e.g.
                // slot 10 at (26, 199). Slots past the tier's size are hidden.
                boolean shown = i < t.getSlots();
                assertEquals(shown ? 8 + i % 9 * 18 : -9999, slots.get(s + i).x, t + " " + i);
                assertEquals(shown ? 181 + i / 9 * 18 : -9999, slots.get(s + i).y, t + " " + i);
            }
            Slot att = slots.get(s + 36);
            // The attachment slot is shown at (178, 181) only for tiers after MEDIUM in
            // BackpackTier order.
            assertEquals(t.ordinal() > 1 ? 178 : -9999, att.x, t.name());
            assertEquals(t.ordinal() > 1 ? 181 : -9999, att.y, t.name());
            p.inventory.armorInventory[2] = null;
            p.inventorySlots.slotsChanged(p.inventory);
            assertTrue(slots.subList(s, s + 37).stream().allMatch(x -> x.x == -9999 && x.y == -9999));
        }
    }

    @Test
    void wornSlotsRefuseBackpacksAndSlotsPastCapacity() {
        Player p = wearing(BackpackTier.SMALL);
        int s = start(p.inventorySlots);
        p.inventory.mainInventory[9] = new ItemStack(BackpackItems.BACKPACK_MEDIUM);
        p.inventory.mainInventory[1] = new ItemStack(BackpackItems.BACKPACK_NETHER);
        shift(p, 9);
        shift(p, 37);
        // Both backpacks are refused by the worn bag and pass between main and hotbar instead: the
        // one from slot 9 goes to mainInventory[0], the one from the hotbar goes to
        // mainInventory[9].
        assertEquals(BackpackItems.BACKPACK_MEDIUM, p.inventory.mainInventory[0].getItem());
        assertEquals(BackpackItems.BACKPACK_NETHER, p.inventory.mainInventory[9].getItem());
        assertTrue(Arrays.stream(worn(p)).allMatch(Objects::isNull));
        ItemStack string = new ItemStack(Items.STRING);
        // SMALL has 9 slots, so s + 8 is its last usable slot and s + 9 refuses items. Once the
        // bag is off, even slot s refuses.
        assertTrue(p.inventorySlots.getSlot(s + 8).mayPlace(string));
        assertFalse(p.inventorySlots.getSlot(s + 9).mayPlace(string));
        p.inventory.armorInventory[2] = null;
        assertFalse(p.inventorySlots.getSlot(s).mayPlace(string));
    }

    /**
     * The first filled slots hold one string each, and a null tier means no bag is worn. Speed is
     * read after one living update, so the penalty must be applied there.
     */
    static float speed(BackpackTier tier, int filled) {
        Player p = TestGame.player(TestGame.world());
        if (tier != null) {
            ItemStack bp = new ItemStack(BackpackItems.getItemForTier(tier));
            ItemStack[] c = new ItemStack[tier.getSlots()];
            for (int i = 0; i < filled; i++) {
                c[i] = new ItemStack(Items.STRING);
            }
            ItemBackpack.setBackpackContents(bp, c);
            p.inventory.armorInventory[2] = bp;
        }
        p.onLivingUpdate();
        return p.speed;
    }

    @Test
    void fillSlowsTheWearer() {
        // The LARGE cases here fit a drop of 0.3 times the filled fraction, with 0, 9 and 27 of 27
        // slots giving factors 1, 0.9 and 0.7; 9 of 27 is one third, so the speed is 0.1 times
        // 0.9.
        assertEquals(0.1F * 0.9F, speed(BackpackTier.LARGE, 9), 1e-6F);
    }

    @Test
    void penaltyFromEmptyToFullOnlyForTiersWithOne() {
        assertEquals(0.1F * 0.7F, speed(BackpackTier.LARGE, 27), 1e-6F);
        assertEquals(0.1F, speed(BackpackTier.LARGE, 0), 1e-6F);
        // A full MEDIUM bag leaves the speed at 0.1, since the penalty applies only to some tiers.
        assertEquals(0.1F, speed(BackpackTier.MEDIUM, 18), 1e-6F);
        assertEquals(0.1F, speed(null, 0), 1e-6F);
    }
}
