package net.minecraft.core.net.packet;

/** Stand-in for the game's network Packet: a plain replacement written from the mod's calls. */
public abstract class Packet {
}
