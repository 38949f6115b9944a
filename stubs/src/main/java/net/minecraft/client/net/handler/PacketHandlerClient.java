/* Stand-in for the game client's packet handler: only window opening, where the game knows none of the mod's window types. */
package net.minecraft.client.net.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.packet.PacketContainerOpen;

public class PacketHandlerClient {
    private final Minecraft mc;

    public PacketHandlerClient(Minecraft mc) {
        this.mc = mc;
    }

    public void handleOpenWindow(PacketContainerOpen packet) {
    }
}
