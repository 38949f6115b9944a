/*
 * Opens backpack screens for a server player by mixing into PlayerServer. Each method takes a
 * window id, sends the client a PacketContainerOpen for the matching screen, closes the player's
 * current container and installs a new backpack container under that same id. The item variant
 * sends the title "container.backpack" with an extra value of 0. The block variant sends the tile
 * entity's translation key and its tier's ordinal.
 */
package com.bellevio.betterwithbags.mixin.server;

import com.bellevio.betterwithbags.BetterWithBagsMod;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.BagScreens;
import com.bellevio.betterwithbags.gui.ContainerBackpack;
import com.bellevio.betterwithbags.gui.ContainerBackpackBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerOpen;
import net.minecraft.server.entity.player.PlayerServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.SERVER)
@Mixin(value = PlayerServer.class, remap = false)
public abstract class PlayerServerMixinBagScreens implements BagScreens {
    @Shadow
    private int currentWindowId;

    @Shadow
    protected abstract void getNextWindowId();

    @Override
    public void betterWithBags$displayBackpackScreen(ItemStack backpackStack) {
        // Called before the packet is built, so the packet and the container assigned below both
        // read the same currentWindowId; the client needs that match to pair later container
        // traffic.
        this.getNextWindowId();
        PlayerServer self = (PlayerServer) (Object) this;
        self.playerNetServerHandler.sendPacket(
                new PacketContainerOpen(this.currentWindowId, BetterWithBagsMod.BACKPACK_SCREEN_ID, "container.backpack", 0));
        // The old container is closed while craftingInventory still points at it, because the next
        // line drops that reference.
        self.craftingInventory.onCraftGuiClosed(self);
        self.craftingInventory = new ContainerBackpack(self.inventory, backpackStack);
        self.craftingInventory.containerId = this.currentWindowId;
        // Registering the player as a slot listener is what ties the new container's slot updates
        // to this player.
        self.craftingInventory.addSlotListener(self);
    }

    @Override
    public void betterWithBags$displayBackpackBlockScreen(TileEntityBackpack tileEntity) {
        this.getNextWindowId();
        PlayerServer self = (PlayerServer) (Object) this;
        // The last argument is the tier's ordinal, so reordering the BackpackTier constants
        // changes the value the client receives.
        self.playerNetServerHandler.sendPacket(new PacketContainerOpen(this.currentWindowId,
                BetterWithBagsMod.BACKPACK_BLOCK_SCREEN_ID, tileEntity.getNameTranslationKey(), tileEntity.getTier().ordinal()));
        self.craftingInventory.onCraftGuiClosed(self);
        self.craftingInventory = new ContainerBackpackBlock(self.inventory, tileEntity);
        self.craftingInventory.containerId = this.currentWindowId;
        self.craftingInventory.addSlotListener(self);
    }
}
