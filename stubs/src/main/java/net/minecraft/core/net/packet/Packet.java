/* Stand-in for the game's network Packet: a plain replacement written from the mod's calls. */
package net.minecraft.core.net.packet;

public abstract class Packet {
}
