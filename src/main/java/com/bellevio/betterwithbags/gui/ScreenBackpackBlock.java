/*
 * Client screen for a placed backpack block. It builds a ContainerBackpackBlock and sizes and
 * draws the window with the same measurements as ScreenBackpack: width 194 with an attachment slot
 * and 176 without, height 121 + rows × 18, and a per-tier texture drawn in two strips. Unlike the
 * held-backpack screen, it does not override tick to close itself.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.item.BackpackTier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.player.inventory.container.ContainerInventory;

import org.lwjgl.opengl.GL11;

@Environment(EnvType.CLIENT)
public class ScreenBackpackBlock extends ScreenContainerAbstract {
    private static final String GUI_TEXTURE_BASE = "/assets/betterwithbags/textures/gui/backpack_";
    private final ContainerBackpackBlock container;
    private final int rows;
    private final String guiTexture;

    public ScreenBackpackBlock(ContainerInventory playerInventory, TileEntityBackpack tileEntity) {
        super(new ContainerBackpackBlock(playerInventory, tileEntity));
        this.container = (ContainerBackpackBlock) this.inventorySlots;
        this.rows = this.container.getRows();
        BackpackTier tier = this.container.getTier();
        boolean hasAttachmentSlot = tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
        this.xSize = hasAttachmentSlot ? 194 : 176;
        this.ySize = 121 + this.rows * 18;
        // The path is the base, then the tier name, then ".png", so each tier needs its own
        // texture file.
        this.guiTexture = GUI_TEXTURE_BASE + tier.getName() + ".png";
    }

    public void drawGuiContainerBackgroundLayer(float partialTicks) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.loadTexture(this.guiTexture).bind();

        int guiLeft = (this.width - this.xSize) / 2;
        int guiTop = (this.height - this.ySize) / 2;

        int playerSectionStart = 17 + this.rows * 18;
        int playerSectionHeight = 83 + 20;
        // The player section comes from texture row 118 and is 103 pixels high. Example: with 3
        // rows it is placed at y 71.
        this.drawTexturedModalRect(guiLeft, guiTop + playerSectionStart, 0, 118, 176, playerSectionHeight);

        int upperSectionHeight = 17 + this.rows * 18 + 7;
        // The upper strip is drawn after the player section and overlaps its first 7 pixels.
        this.drawTexturedModalRect(guiLeft, guiTop, 0, 0, 176, upperSectionHeight);

        BackpackTier tier = this.container.getTier();
        if (tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER) {
            // The attachment tab is drawn only for tiers whose menu added the attachment slot.
            this.drawTexturedModalRect(guiLeft + 174, guiTop + 13, 174, 13, 25, 26);
        }
    }

    public void drawGuiContainerForegroundLayer() {
        BackpackTier tier = this.container.getTier();
        // Capitalises only the first letter, for example REINFORCED into "Reinforced".
        String tierName = tier.name().substring(0, 1) + tier.name().substring(1).toLowerCase();
        this.font.drawString(tierName + " Backpack", 8, 6, 16777215);
        this.font.drawString("Inventory", 8, this.ySize - 96 + 2, 4210752);
    }
}
