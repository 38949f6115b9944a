/* Stand-in for the game's set-slot packet: a plain replacement written from the mod's calls. */
package net.minecraft.core.net.packet;

import net.minecraft.core.item.ItemStack;

public class PacketContainerSetSlot extends Packet {
    public final int slot;
    /** A copy of the stack as it was when sent (null for an empty slot). */
    public final ItemStack stack;

    public PacketContainerSetSlot(int windowId, int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack == null ? null : stack.copy();
    }
}
