/* Stand-in for the game's server player: a plain replacement written from the mod's calls. */
package net.minecraft.server.entity.player;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerSetSlot;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuListener;
import net.minecraft.core.world.World;
import net.minecraft.server.net.handler.PacketHandlerServer;

public class PlayerServer extends Player implements MenuListener {
    public PacketHandlerServer playerNetServerHandler = new PacketHandlerServer();
    private int currentWindowId;

    public PlayerServer(World world) {
        super(world);
        inventorySlots.addSlotListener(this);
    }

    protected void getNextWindowId() {
        currentWindowId++;
    }

    /** Sends a changed slot of a menu this player listens to. */
    @Override
    public void updateSlot(MenuAbstract menu, int slot, ItemStack stack) {
        playerNetServerHandler.sendPacket(new PacketContainerSetSlot(menu.containerId, slot, stack));
    }
}
