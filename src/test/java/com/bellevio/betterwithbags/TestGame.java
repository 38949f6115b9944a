package com.bellevio.betterwithbags;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;
import net.minecraft.server.entity.player.PlayerServer;

import standin.loader.StandInLauncher;

/**
 * Starts the mod once per test JVM the way the game does, and makes worlds and players of this
 * JVM's side: the client's own player in a singleplayer world, or the dedicated server's player.
 */
public final class TestGame {
    public static final boolean CLIENT = StandInLauncher.isClient();

    private TestGame() {
    }

    public static void start() {
        StandInLauncher.start();
    }

    /**
     * A world that runs the game's logic: singleplayer on the client, the server's own world.
     */
    public static World world() {
        return new World(false);
    }

    public static Player player(World world) {
        if (!CLIENT) {
            return new PlayerServer(world);
        }
        Minecraft mc = new Minecraft();
        PlayerLocal player = new PlayerLocal(mc, world);
        mc.thePlayer = player;
        return player;
    }

    /**
     * Puts a new stack of the item into the player's selected hotbar slot.
     */
    public static ItemStack hold(Player player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.inventory.mainInventory[player.inventory.getCurrentItemIndex()] = stack;
        return stack;
    }
}
