/* Stand-in for the game's survival inventory screen, on the player's own menu. */
package net.minecraft.client.gui.container;

import net.minecraft.core.entity.player.Player;

public class ScreenInventory extends ScreenContainerAbstract {
    public ScreenInventory(Player player) {
        super(player.inventorySlots);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void tick() {
        super.tick();
    }

    /** The game draws its own inventory art here, which the stand-in does not have. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
    }
}
