/*
 * Shows the worn backpack's panel below the creative inventory and keeps the menu's backpack slots
 * in step with what the player wears. init records the current backpack state and refreshes the
 * slots. tick compares against that record and refreshes again only when something changes. The
 * background hook reads the tier straight from the player each frame, so the drawn panel follows
 * the worn item even between refreshes.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.util.BackpackMenuCapable;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.client.gui.container.ScreenInventoryCreative;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.player.inventory.menu.MenuInventory;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds backpack slot display under creative inventory.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = ScreenInventoryCreative.class, remap = false)
public abstract class ScreenInventoryCreativeMixin extends ScreenInventory {

    @Unique
    private static final String EXTENSION_TEXTURE_BASE = "/assets/betterwithbags/textures/gui/backpack_extension_";

    @Unique
    private static final int STANDARD_HEIGHT = 166;

    @Unique
    private static final int ROW_HEIGHT = 18;

    @Unique
    private static final int EXTENSION_WIDTH = 176;

    @Unique
    private static final int EXTENSION_OVERLAP = 3;

    @Unique
    private static final int EXTENSION_TITLE_HEIGHT = 14;

    @Unique
    private static final int EXTENSION_BOTTOM_HEIGHT = 7;

    /**
     * Last seen state, compared in tick; a swap to another tier while a backpack is still worn is
     * caught by the tier field.
     */
    @Unique
    private boolean bwb$creative$lastHadBackpack = false;

    @Unique
    private BackpackTier bwb$creative$lastTier = null;

    protected ScreenInventoryCreativeMixin(Player player) {
        super(player);
    }


    @Unique
    private boolean bwb$creative$hasBackpack() {
        // Guards against the screen being queried before the client or its player exists.
        if (mc == null || mc.thePlayer == null) return false;
        return ItemBackpack.isWearingBackpack(mc.thePlayer);
    }

    @Unique
    private BackpackTier bwb$creative$getCurrentTier() {
        if (mc == null || mc.thePlayer == null) return null;
        ItemBackpack backpack = ItemBackpack.getWornBackpack(mc.thePlayer);
        return backpack != null ? backpack.getTier() : null;
    }

    @Unique
    private void bwb$creative$refreshBackpack() {
        // The refresh is skipped when the menu is not a MenuInventory; the following cast then
        // requires that menu to implement BackpackMenuCapable.
        if (this.inventorySlots instanceof MenuInventory) {
            MenuInventory menu = (MenuInventory) this.inventorySlots;
            BackpackMenuCapable backpackMenu = (BackpackMenuCapable) menu;
            backpackMenu.betterWithBags$refreshBackpackSlots();
        }
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void bwb$creative$onInit(CallbackInfo ci) {
        bwb$creative$lastHadBackpack = bwb$creative$hasBackpack();
        bwb$creative$lastTier = bwb$creative$getCurrentTier();
        bwb$creative$refreshBackpack();
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void bwb$creative$onTick(CallbackInfo ci) {
        boolean hasBackpackNow = bwb$creative$hasBackpack();
        BackpackTier tierNow = bwb$creative$getCurrentTier();

        // Refreshes only on change, so slot rebuilding does not run every tick.
        if (hasBackpackNow != bwb$creative$lastHadBackpack || tierNow != bwb$creative$lastTier) {
            bwb$creative$lastHadBackpack = hasBackpackNow;
            bwb$creative$lastTier = tierNow;
            bwb$creative$refreshBackpack();
        }
    }

    /**
     * Runs at HEAD, so the panel is drawn before the screen's own background layer.
     */
    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"))
    private void bwb$creative$drawBackpackPanel(float partialTicks, CallbackInfo ci) {
        BackpackTier tier = bwb$creative$getCurrentTier();
        if (tier == null) return;

        int rows = tier.getRows();

        int guiLeft = (this.width - this.xSize) / 2;
        int guiTop = (this.height - this.ySize) / 2;
        // The panel starts 3 pixels above the bottom of the 166-pixel standard panel; with a
        // guiTop of 40 it begins at y 203.
        int panelY = guiTop + STANDARD_HEIGHT - EXTENSION_OVERLAP;

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        String extTexture = EXTENSION_TEXTURE_BASE + tier.getName() + ".png";
        this.mc.textureManager.loadTexture(extTexture).bind();

        // 17 pixels of header, 18 per row and a 7-pixel bottom: a 3-row tier gives 17 + 54 + 7 =
        // 78 pixels.
        int panelHeight = 17 + rows * ROW_HEIGHT + EXTENSION_BOTTOM_HEIGHT;
        this.drawTexturedModalRect(guiLeft, panelY, 0, 0, EXTENSION_WIDTH, panelHeight);

        // Side flap for larger tiers
        if (tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER) {
            // Copies the 36 by 26 texture region at (174, 13) to the same offset, so it reaches 34
            // pixels past the right edge of the 176-wide panel.
            this.drawTexturedModalRect(guiLeft + 174, panelY + 13, 174, 13, 36, 26);
        }

        // Tier name in title
        String tierName = tier.getName();
        // Capitalizes only the first letter, so a name "large" becomes "Large Backpack", drawn in
        // white 7 pixels below the panel top.
        tierName = tierName.substring(0, 1).toUpperCase() + tierName.substring(1);
        this.font.drawString(tierName + " Backpack", guiLeft + 8, panelY + 3 + 4, 0xFFFFFF);

        // Resets the GL colour to opaque white before the screen's own background is drawn.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
