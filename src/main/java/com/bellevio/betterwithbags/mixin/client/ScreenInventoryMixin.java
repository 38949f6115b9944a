/*
 * Extends the survival inventory screen with a panel for the worn backpack, sized from the
 * backpack menu's row count. refreshBackpack rebuilds the menu's backpack slots and then caches
 * the row count and tier that drawing uses. init calls it once, and tick calls it again whenever
 * the worn state or the tier changes. Drawing happens at the start of the background layer and
 * does nothing while no rows or no tier are cached.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.util.BackpackMenuCapable;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.gui.container.ScreenInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extends player inventory GUI to show equipped backpack with variable rows.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = ScreenInventory.class, remap = false)
public abstract class ScreenInventoryMixin extends ScreenContainerAbstract {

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
     * Cached by bwb$refreshBackpack; a value of 0 means no panel is drawn.
     */
    @Unique
    private int bwb$backpackRows = 0;

    @Unique
    private boolean bwb$lastHadBackpack = false;

    /**
     * Last values seen by tick, used only to detect changes; bwb$currentTier is the separate copy
     * that drawing reads.
     */
    @Unique
    private BackpackTier bwb$lastTier = null;

    @Unique
    private BackpackTier bwb$currentTier = null;

    protected ScreenInventoryMixin(MenuAbstract menu) {
        super(menu);
    }

    @Unique
    private boolean bwb$hasBackpack() {
        if (mc == null || mc.thePlayer == null) return false;
        return ItemBackpack.isWearingBackpack(mc.thePlayer);
    }

    @Unique
    private BackpackTier bwb$getCurrentTier() {
        if (mc == null || mc.thePlayer == null) return null;
        ItemBackpack backpack = ItemBackpack.getWornBackpack(mc.thePlayer);
        return backpack != null ? backpack.getTier() : null;
    }

    @Unique
    private void bwb$refreshBackpack() {
        // Both casts require the screen's menu to be a MenuInventory that implements
        // BackpackMenuCapable.
        MenuInventory menu = (MenuInventory) this.inventorySlots;
        BackpackMenuCapable backpackMenu = (BackpackMenuCapable) menu;

        // Slots are rebuilt before the row count is read, so the count matches the backpack worn
        // now.
        backpackMenu.betterWithBags$refreshBackpackSlots();

        // Without a backpack both cached values are cleared, which turns the panel off in
        // bwb$drawBackpackPanel.
        if (!bwb$hasBackpack()) {
            bwb$backpackRows = 0;
            bwb$currentTier = null;
        } else {
            bwb$backpackRows = backpackMenu.betterWithBags$getBackpackRows();
            bwb$currentTier = bwb$getCurrentTier();
        }
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void bwb$adjustHeight(CallbackInfo ci) {
        // Records the starting state so the first tick does not trigger an extra refresh.
        bwb$lastHadBackpack = bwb$hasBackpack();
        bwb$lastTier = bwb$getCurrentTier();
        bwb$refreshBackpack();
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void bwb$checkBackpackChange(CallbackInfo ci) {
        boolean hasBackpackNow = bwb$hasBackpack();
        BackpackTier tierNow = bwb$getCurrentTier();

        // Either a change in whether a backpack is worn or a swap to another tier triggers one
        // refresh.
        if (hasBackpackNow != bwb$lastHadBackpack || tierNow != bwb$lastTier) {
            bwb$lastHadBackpack = hasBackpackNow;
            bwb$lastTier = tierNow;
            bwb$refreshBackpack();
        }
    }

    @Inject(method = "drawGuiContainerBackgroundLayer", at = @At("HEAD"))
    private void bwb$drawBackpackPanel(float partialTicks, CallbackInfo ci) {
        if (bwb$backpackRows <= 0 || bwb$currentTier == null) return;

        int guiLeft = (this.width - this.xSize) / 2;
        int guiTop = (this.height - this.ySize) / 2;
        // With a guiTop of 40, the panel begins at 40 + 166 - 3 = 203.
        int panelY = guiTop + STANDARD_HEIGHT - EXTENSION_OVERLAP;

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        String extTexture = EXTENSION_TEXTURE_BASE + bwb$currentTier.getName() + ".png";
        this.mc.textureManager.loadTexture(extTexture).bind();

        // Uses the menu's row count rather than the tier: 4 rows give a panel 17 + 72 + 7 = 96
        // pixels high.
        int panelHeight = 17 + bwb$backpackRows * ROW_HEIGHT + EXTENSION_BOTTOM_HEIGHT;
        this.drawTexturedModalRect(guiLeft, panelY, 0, 0, EXTENSION_WIDTH, panelHeight);

        // Extra flap for larger/heavier backpacks
        if (bwb$currentTier == BackpackTier.LARGE || bwb$currentTier == BackpackTier.REINFORCED || bwb$currentTier == BackpackTier.NETHER) {
            // Drawn from the texture's own (174, 13) region so the flap art lines up; it reaches x
            // 210, which is 34 pixels beyond the panel width.
            this.drawTexturedModalRect(guiLeft + 174, panelY + 13, 174, 13, 36, 26);
        }

        String tierName = bwb$currentTier.getName();
        // Upper-cases only the first character, so a name "nether" becomes "Nether Backpack".
        tierName = tierName.substring(0, 1).toUpperCase() + tierName.substring(1);
        this.font.drawString(tierName + " Backpack", guiLeft + 8, panelY + 3 + 4, 0xFFFFFF);

        // Leaves the GL colour at opaque white for the screen's own background drawing that
        // follows.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
