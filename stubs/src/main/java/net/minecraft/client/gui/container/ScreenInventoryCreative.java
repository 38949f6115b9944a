/* Stand-in for the game's creative inventory screen. */
package net.minecraft.client.gui.container;

import net.minecraft.core.entity.player.Player;

public class ScreenInventoryCreative extends ScreenInventory {
    public ScreenInventoryCreative(Player player) {
        super(player);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void tick() {
        super.tick();
    }

    /** The game draws its own creative art here (not the survival one), which the stand-in does not have. */
    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
    }
}
