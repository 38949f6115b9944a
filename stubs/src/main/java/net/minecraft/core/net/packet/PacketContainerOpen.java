/* Stand-in for the game's open-window packet: a plain replacement written from the mod's calls. */
package net.minecraft.core.net.packet;

public class PacketContainerOpen extends Packet {
    public int windowId;
    public int inventoryType;
    public int slotsCount;

    public PacketContainerOpen(int windowId, int inventoryType, String title, int slotsCount) {
        this.windowId = windowId;
        this.inventoryType = inventoryType;
        this.slotsCount = slotsCount;
    }
}
