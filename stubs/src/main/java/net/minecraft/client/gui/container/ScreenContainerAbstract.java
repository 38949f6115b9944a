/* Stand-in for the game's container screen: a menu drawn in an xSize by ySize box centred on the screen. */
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

public abstract class ScreenContainerAbstract extends Screen {
    public MenuAbstract inventorySlots;
    public int xSize = 176;
    public int ySize = 166;

    public ScreenContainerAbstract(MenuAbstract menu) {
        this.inventorySlots = menu;
    }

    /** Makes the menu the player's open one, as the game does. */
    @Override
    public void init() {
        super.init();
        mc.thePlayer.craftingInventory = inventorySlots;
    }

    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        drawGuiContainerBackgroundLayer(partialTick);
        drawGuiContainerForegroundLayer();
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTick);

    protected void drawGuiContainerForegroundLayer() {
    }

    /** The slot whose 16x16 box holds the point, or null. */
    public Slot getSlotAtPosition(int x, int y) {
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        for (Slot slot : inventorySlots.slots) {
            int sx = left + slot.x;
            int sy = top + slot.y;
            if (x >= sx && x < sx + 16 && y >= sy && y < sy + 16) return slot;
        }
        return null;
    }

    /** The clicked slot's index; -999 for a point outside the screen's box, -1 inside it on no slot. */
    public int getSlotId(int mouseX, int mouseY) {
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        if (mouseX < left || mouseY < top || mouseX >= left + xSize || mouseY >= top + ySize) return -999;
        Slot slot = getSlotAtPosition(mouseX, mouseY);
        return slot == null ? -1 : slot.index;
    }
}
