/* Stand-in for the game's Player: a plain replacement written from the mod's calls. */
package net.minecraft.core.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkCoordinates;

public class Player extends Mob {
    public ContainerInventory inventory;
    public MenuInventory inventorySlots;
    /** The open menu (inventorySlots when none is open). */
    public MenuAbstract craftingInventory;
    public boolean sneaking;
    /** Translation keys of the chat messages sent to this player. */
    public final List<String> chatMessages = new ArrayList<>();
    private ChunkCoordinates playerSpawnCoordinate;
    private boolean sleeping;

    public Player(World world) {
        super(world);
        inventory = new ContainerInventory(this);
        inventorySlots = new MenuInventory(inventory, world == null || !world.isClientSide);
        craftingInventory = inventorySlots;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    /** Per-tick movement update: sets this tick's speed. */
    public void onLivingUpdate() {
        speed = sneaking ? 0.05F : 0.1F;
    }

    public ItemStack getCurrentEquippedItem() {
        return inventory.getCurrentItem();
    }

    public void closeScreen() {
        craftingInventory.onCraftGuiClosed(this);
        craftingInventory = inventorySlots;
    }

    public void dropPlayerItem(ItemStack stack) {
        dropPlayerItemWithRandomChoice(stack, false);
    }

    /** Drops the stack at the player's position (the world records it). */
    public void dropPlayerItemWithRandomChoice(ItemStack stack, boolean randomDirection) {
        if (stack != null && world != null) world.dropItem((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z), stack);
    }

    public void sendTranslatedChatMessage(String key) {
        chatMessages.add(key);
    }

    public ChunkCoordinates getPlayerSpawnCoordinate() {
        return playerSpawnCoordinate;
    }

    public void setPlayerSpawnCoordinate(ChunkCoordinates coordinates) {
        this.playerSpawnCoordinate = coordinates;
    }

    public boolean isPlayerSleeping() {
        return sleeping;
    }

    /** Sleeps in the bed at x, y, z and makes it the spawn point. */
    public void sleepInBedAt(int x, int y, int z) {
        this.setPlayerSleeping(x, y, z);
        this.setPlayerSpawnCoordinate(new ChunkCoordinates(x, y, z));
        this.sendTranslatedChatMessage("bed.spawnSet");
    }

    /** Lays the player in the bed at x, y, z. */
    public void setPlayerSleeping(int x, int y, int z) {
        sleeping = true;
        setPos(x + 0.5, y + 0.9375, z + 0.5);
    }

    public void wakeUpPlayer(boolean wakeImmediately, boolean updateWorldState) {
        sleeping = false;
    }
}
