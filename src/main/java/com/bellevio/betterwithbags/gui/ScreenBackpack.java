/*
 * Client screen for a held backpack. It builds a ContainerBackpack, sizes the window from the
 * tier's rows and whether it has an attachment slot, and draws the background from a per-tier
 * texture in two strips, plus an attachment tab for the larger tiers. Each tick it closes the
 * screen once the menu reports that the backpack is no longer in its slot.
 */
package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.item.BackpackTier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;

import org.lwjgl.opengl.GL11;

@Environment(EnvType.CLIENT)
public class ScreenBackpack extends ScreenContainerAbstract {
    /**
     * The full texture path is this base, then tier.getName(), then ".png".
     */
    private static final String GUI_TEXTURE_BASE = "/assets/betterwithbags/textures/gui/backpack_";
    private final ContainerBackpack container;
    private final int rows;
    private final String guiTexture;

    public ScreenBackpack(ContainerInventory playerInventory, ItemStack backpackStack) {
        super(new ContainerBackpack(playerInventory, backpackStack));
        this.container = (ContainerBackpack) this.inventorySlots;
        this.rows = this.container.getRows();
        BackpackTier tier = this.container.getTier();
        boolean hasAttachmentSlot = tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER;
        // The extra 18 pixels of width make room for the attachment slot, which sits at x 178.
        this.xSize = hasAttachmentSlot ? 194 : 176;
        // Example: with 3 rows, the height is 121 + 54 = 175.
        this.ySize = 121 + this.rows * 18;
        this.guiTexture = GUI_TEXTURE_BASE + tier.getName() + ".png";
    }

    public void drawGuiContainerBackgroundLayer(float partialTicks) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.textureManager.loadTexture(this.guiTexture).bind();

        // Centres the window on the screen.
        int guiLeft = (this.width - this.xSize) / 2;
        int guiTop = (this.height - this.ySize) / 2;

        // The player section is taken from texture row 118 with a height of 103 and placed just
        // below the storage rows. Example: with 3 rows it starts at y 71.
        int playerSectionStart = 17 + this.rows * 18;
        int playerSectionHeight = 83 + 20;
        this.drawTexturedModalRect(guiLeft, guiTop + playerSectionStart, 0, 118, 176, playerSectionHeight);

        // The upper strip is drawn second and reaches 7 pixels into the player section. Example:
        // with 3 rows its height is 78, so it covers y 71 to 78 of that section.
        int upperSectionHeight = 17 + this.rows * 18 + 7;
        this.drawTexturedModalRect(guiLeft, guiTop, 0, 0, 176, upperSectionHeight);

        BackpackTier tier = this.container.getTier();
        if (tier == BackpackTier.LARGE || tier == BackpackTier.REINFORCED || tier == BackpackTier.NETHER) {
            // Draws a 25 × 26 tab from texture position 174, 13 at the same offset, framing the
            // attachment slot.
            this.drawTexturedModalRect(guiLeft + 174, guiTop + 13, 174, 13, 25, 26);
        }
    }

    public void drawGuiContainerForegroundLayer() {
        // Turns the enum constant into a title, for example LARGE into "Large".
        String tierName = this.container.getTier().name().substring(0, 1) + this.container.getTier().name().substring(1).toLowerCase();
        this.font.drawString(tierName + " Backpack", 8, 6, 16777215);
        // The label y is ySize - 94. Example: with 3 rows it is 81.
        this.font.drawString("Inventory", 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    public void tick() {
        super.tick();
        // Closes the screen once the held slot no longer contains a backpack.
        if (!this.container.stillValid(this.mc.thePlayer)) {
            this.mc.thePlayer.closeScreen();
        }
    }
}
