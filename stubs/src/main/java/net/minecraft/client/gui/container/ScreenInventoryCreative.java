package net.minecraft.client.gui.container;

import net.minecraft.core.entity.player.Player;

/** Stand-in for the game's creative inventory screen. */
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

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTick) {
        super.drawGuiContainerBackgroundLayer(partialTick);
    }
}
