/*
 * Client-side tests, run only when the side system property selects the client. They check the
 * renderers and models registered for every tier and for the bedroll. They check that the
 * inventory screens show the worn-backpack panel and hit its slots only while a backpack is worn,
 * and that worn, placed, icon and menu drawings use each tier's textures. They also check that
 * container-open packets open the matching screen with the server's window id. Most checks compare
 * sets of texture paths taken from the quads the tessellator records during a draw.
 */
package com.bellevio.betterwithbags;

import static org.junit.jupiter.api.Assertions.*;

import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.block.TileEntityBedroll;
import com.bellevio.betterwithbags.gui.ContainerBackpack;
import com.bellevio.betterwithbags.gui.ContainerBackpackBlock;
import com.bellevio.betterwithbags.gui.ScreenBackpack;
import com.bellevio.betterwithbags.gui.ScreenBackpackBlock;
import com.bellevio.betterwithbags.item.BackpackItems;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.model.ItemModelBackpack;
import com.bellevio.betterwithbags.model.ItemModelPlacedBackpack;
import com.bellevio.betterwithbags.model.ItemModelPlacedBedroll;
import com.bellevio.betterwithbags.render.TileEntityRendererBackpack;
import com.bellevio.betterwithbags.render.TileEntityRendererBedroll;
import com.bellevio.betterwithbags.util.BackpackMenuCapable;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.container.ScreenInventoryCreative;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.block.model.BlockModelEmpty;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.item.model.ItemModelStandard;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerOpen;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;
import org.useless.dragonfly.data.entity.mojang.EntityGeometryMojangData;

/** Client only: models (job 3), worn panel on the inventory screens (job 11), rendering (job 15), open packets (job 16). */
@EnabledIfSystemProperty(named = "standin.side", matches = "CLIENT")
class ClientTest {
    static final String TEX = "/assets/betterwithbags/textures/";

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * A fresh game with its own PlayerLocal per call, so no screen state leaks between tests.
     */
    static Minecraft mc(World w) {
        Minecraft mc = new Minecraft();
        mc.thePlayer = new PlayerLocal(mc, w);
        return mc;
    }

    /**
     * Clears the recorded quads and bound textures, runs the draw, and returns the distinct
     * textures of the quads drawn. Every drawn texture must also appear among the textures bound
     * during the run.
     */
    static Set<String> drawn(Runnable r) {
        Tessellator.instance.quads.clear();
        TextureManager.getInstance().bound.clear();
        r.run();
        Set<String> drawn = Tessellator.instance.quads.stream().map(Tessellator.Quad::texture).collect(Collectors.toSet());
        assertTrue(TextureManager.getInstance().bound.containsAll(drawn), "drawn with a texture bound before");
        return drawn;
    }

    static ItemModelStandard model(Item item) {
        return ItemModelDispatcher.getInstance().getDispatch(item);
    }

    static Set<String> icon(Item item) {
        return drawn(() -> model(item).renderItemIntoGui(Tessellator.instance, new Font(), TextureManager.getInstance(),
            new ItemStack(item), 0, 0, 1, 1));
    }

    static Set<String> tile(TileEntity te) {
        return drawn(() -> TileEntityRenderDispatcher.getInstance().renderTileEntityAt(te, 0, 0, 0, 0));
    }

    static Set<String> worn(Player p) {
        return drawn(() -> new MobRendererPlayer().render(p, 0, 0, 0, 0, 0));
    }

    /**
     * Draws the open container screen and checks that the title text was drawn. With null, no text
     * can equal it, so the title check is skipped.
     */
    static Set<String> screen(Minecraft mc, String title) {
        mc.font.drawn.clear();
        Set<String> drawn = drawn(() -> ((ScreenContainerAbstract) mc.currentScreen).drawScreen(0, 0, 0));
        assertEquals(title != null, mc.font.drawn.stream().anyMatch(t -> t.text().equals(title)), title);
        return drawn;
    }

    /**
     * Feeds a container-open packet through the client handler. Type 20 opens the held-backpack
     * screen and type 21 the placed one, and the last argument is the tier ordinal.
     */
    static void open(Minecraft mc, int window, int type, int tier) {
        new PacketHandlerClient(mc).handleOpenWindow(new PacketContainerOpen(window, type, "container.backpack", tier));
    }

    @Test
    void modelsRegisteredForEveryBlockAndItem() {
        TileEntityRenderDispatcher d = TileEntityRenderDispatcher.getInstance();
        assertInstanceOf(TileEntityRendererBackpack.class, d.getRenderer(TileEntityBackpack.class));
        assertInstanceOf(TileEntityRendererBedroll.class, d.getRenderer(TileEntityBedroll.class));
        assertEquals(TEX + "item/bedroll.png", model(BackpackItems.BEDROLL).icon.path);
        assertInstanceOf(ItemModelPlacedBedroll.class, model(BackpackBlocks.BEDROLL_BLOCK.asItem()));
        assertInstanceOf(BlockModelEmpty.class, BlockModelDispatcher.getInstance().getDispatch(BackpackBlocks.BEDROLL_BLOCK));
        // For each tier: the item uses ItemModelBackpack with the tier's icon path, the block's
        // item uses ItemModelPlacedBackpack, and the block itself gets an empty block model.
        for (BackpackTier t : BackpackTier.values()) {
            Item item = BackpackItems.getItemForTier(t);
            Block<?> block = BackpackBlocks.getBlockForTier(t);
            assertInstanceOf(ItemModelBackpack.class, model(item));
            assertEquals(TEX + "item/backpack_" + t.getName() + ".png", model(item).icon.path);
            assertInstanceOf(ItemModelPlacedBackpack.class, model(block.asItem()));
            assertInstanceOf(BlockModelEmpty.class, BlockModelDispatcher.getInstance().getDispatch(block));
        }
    }

    @Test
    void inventoryScreensShowWornPanelAndTakeClicksBelow() {
        Minecraft mc = mc(TestGame.world());
        PlayerLocal p = mc.thePlayer;
        int start = ((BackpackMenuCapable) p.inventorySlots).betterWithBags$getBackpackSlotStartIndex();
        for (ScreenInventory s : List.of(new ScreenInventory(p), new ScreenInventoryCreative(p))) {
            p.inventory.armorInventory[2] = new ItemStack(BackpackItems.BACKPACK_LARGE);
            mc.displayScreen(s);
            assertEquals(Set.of(TEX + "gui/backpack_extension_large.png"), screen(mc, "Large Backpack"));
            int[][] at = new int[2][];
            for (int k = 0; k < 2; k++) {
                // Two panel slots, start + 10 and start + 36. The point one pixel inside each
                // slot's top-left corner, in screen coordinates, must hit that slot while a large
                // backpack is worn.
                Slot slot = p.inventorySlots.getSlot(start + 10 + 26 * k);
                at[k] = new int[]{(s.width - s.xSize) / 2 + slot.x + 1, (s.height - s.ySize) / 2 + slot.y + 1};
                assertEquals(slot.index, s.getSlotId(at[k][0], at[k][1]));
            }
            // After the worn backpack is removed and the screen ticks, the same points hit no slot
            // (-999). The screen then draws no backpack texture.
            p.inventory.armorInventory[2] = null;
            s.tick();
            for (int[] xy : at) {
                assertEquals(-999, s.getSlotId(xy[0], xy[1]));
            }
            assertEquals(Set.of(), screen(mc, null));
        }
    }

    @Test
    void drawsWornPlacedIconsAndScreensOfEachTier() {
        World w = TestGame.world();
        for (BackpackTier t : BackpackTier.values()) {
            String n = t.getName();
            // Capitalises the tier name, e.g. "large" becomes "Large Backpack".
            String title = n.substring(0, 1).toUpperCase() + n.substring(1) + " Backpack";
            Set<String> gui = Set.of(TEX + "gui/backpack_" + n + ".png");
            Set<String> placed = Set.of(TEX + "entity/backpack_placed_" + n + ".png");
            Minecraft mc = mc(w);
            PlayerLocal p = mc.thePlayer;
            Item item = BackpackItems.getItemForTier(t);
            Block<?> block = BackpackBlocks.getBlockForTier(t);
            p.inventory.armorInventory[2] = new ItemStack(item);
            assertEquals(Set.of(TEX + "entity/backpack_" + n + ".png"), worn(p));
            ItemStack held = TestGame.hold(p, item);
            // Using the held backpack opens its screen, drawn with the tier's gui texture and
            // title.
            item.onUseItem(held, w, p);
            assertEquals(gui, screen(mc, title));
            p.sneaking = true;
            // Sneaking and using on top of block x = ordinal places each tier's block in its own
            // column at ordinal,1,0, so the tiers never overlap.
            item.onUseItemOnBlock(held, p, w, t.ordinal(), 0, 0, Side.TOP, 0.5, 0.5);
            assertEquals(placed, tile(w.getTileEntity(t.ordinal(), 1, 0)));
            p.sneaking = false;
            // A right-click without sneaking opens the placed-backpack screen, which shows the
            // same texture and title as the held one.
            block.getLogic().onBlockRightClicked(w, t.ordinal(), 1, 0, p, Side.TOP, 0.5, 0.5);
            assertInstanceOf(ScreenBackpackBlock.class, mc.currentScreen);
            assertEquals(gui, screen(mc, title));
            assertEquals(placed, icon(block.asItem()));
        }
        // Across all tiers, no texture or entity geometry lookup failed.
        assertEquals(Set.of(), TextureManager.getInstance().missing);
        assertEquals(Set.of(), EntityGeometryMojangData.Cache.missing);
    }

    /** The last bedroll drawn has head textures on the half at z 0..1 and foot textures beyond it. */
    static void headFacesOnHeadHalf() {
        // The four vertices' z values sit at indices 2, 7, 12 and 17. A quad reaching past z 1
        // lies on the foot half and must use a foot texture; every other quad must use a head
        // texture.
        for (Tessellator.Quad q : Tessellator.instance.quads) {
            double[] v = q.vertices();
            boolean foot = Math.max(Math.max(v[2], v[7]), Math.max(v[12], v[17])) > 1;
            assertTrue(q.texture().contains(foot ? "/foot_" : "/head_"), q.texture());
        }
    }

    @Test
    void bedrollDrawnFromHeadHalfAndAsAttachment() {
        World w = TestGame.world();
        PlayerLocal p = mc(w).thePlayer;
        assertEquals(Set.of(), worn(p));
        ItemStack roll = TestGame.hold(p, BackpackItems.BEDROLL);
        // The head half goes to 0,1,0, and the test reads the foot half at 0,1,1, the +z step of
        // direction 0.
        roll.getItem().onUseItemOnBlock(roll, p, w, 0, 0, 0, Side.TOP, 0.5, 0.5);
        Set<String> head = tile(w.getTileEntity(0, 1, 0));
        // The head tile draws eight distinct textures, all under block/bedroll/.
        assertEquals(8, head.size());
        assertTrue(head.stream().allMatch(s -> s.startsWith(TEX + "block/bedroll/")), head.toString());
        headFacesOnHeadHalf();
        // The foot half's tile draws nothing, so the bedroll is drawn once, from its head half.
        assertEquals(Set.of(), tile(w.getTileEntity(0, 1, 1)));
        // The placed bedroll's item icon draws the same textures as the head tile, with the same
        // head and foot split.
        assertEquals(head, icon(BackpackBlocks.BEDROLL_BLOCK.asItem()));
        headFacesOnHeadHalf();
        String att = TEX + "entity/bedroll_attachment.png";
        ItemStack bp = new ItemStack(BackpackItems.BACKPACK_NETHER);
        ItemBackpack.setAttachment(bp, new ItemStack(BackpackItems.BEDROLL));
        p.inventory.armorInventory[2] = bp;
        // A worn nether backpack with a bedroll attached draws the attachment texture next to its
        // own.
        assertEquals(Set.of(TEX + "entity/backpack_nether.png", att), worn(p));
        TileEntityBackpack te = new TileEntityBackpack();
        te.setTier(BackpackTier.NETHER);
        te.setAttachment(new ItemStack(BackpackItems.BEDROLL));
        assertEquals(Set.of(TEX + "entity/backpack_placed_nether.png", att), tile(te));
        assertEquals(Set.of(), TextureManager.getInstance().missing);
        assertEquals(Set.of(), EntityGeometryMojangData.Cache.missing);
    }

    @Test
    void openPacketsOpenScreensWithTheServersWindowId() {
        Minecraft mc = mc(new World(true));
        TestGame.hold(mc.thePlayer, BackpackItems.BACKPACK_MEDIUM);
        // The packet carries tier 0, yet the held container reports MEDIUM, the tier of the held
        // backpack.
        open(mc, 7, 20, 0);
        assertInstanceOf(ScreenBackpack.class, mc.currentScreen);
        assertEquals(7, mc.thePlayer.craftingInventory.containerId);
        assertEquals(BackpackTier.MEDIUM, ((ContainerBackpack) mc.thePlayer.craftingInventory).getTier());
        // Tier 3 is REINFORCED, the fourth enum constant.
        open(mc, 8, 21, 3);
        assertInstanceOf(ScreenBackpackBlock.class, mc.currentScreen);
        assertEquals(8, mc.thePlayer.craftingInventory.containerId);
        assertEquals(BackpackTier.REINFORCED, ((ContainerBackpackBlock) mc.thePlayer.craftingInventory).getTier());
    }

    @Test
    void openPacketFallsBackToSmallAndNeedsAHeldBackpack() {
        Minecraft mc = mc(new World(true));
        // Tier values outside 0..4, here -1 and 5, give a SMALL container.
        for (int tier : new int[]{-1, 5}) {
            open(mc, 9, 21, tier);
            assertEquals(BackpackTier.SMALL, ((ContainerBackpackBlock) mc.thePlayer.craftingInventory).getTier());
        }
        mc.displayScreen(null);
        // With no screen open and nothing held, a type 20 packet opens no screen.
        open(mc, 10, 20, 0);
        assertNull(mc.currentScreen);
    }
}
