/* Stand-in for the game's server-side connection of one player: a plain replacement written from the mod's calls. */
package net.minecraft.server.net.handler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.net.packet.Packet;

public class PacketHandlerServer {
    /** Every packet sent to the player, in order. */
    public final List<Packet> sentPackets = new ArrayList<>();

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
    }
}
