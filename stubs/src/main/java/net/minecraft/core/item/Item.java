/* Stand-in for the game's Item: a plain replacement written from the mod's calls. */
package net.minecraft.core.item;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Item {
    public static final Item[] itemsList = new Item[32000];

    public final int id;
    protected int maxStackSize = 64;

    /** Registers the item in itemsList[id] (a later item with the same id replaces it). */
    public Item(String name, String key, int id) {
        this.id = id;
        itemsList[id] = this;
    }

    /** The item registered under id, or null. */
    public static Item getItem(int id) {
        return id >= 0 && id < itemsList.length ? itemsList[id] : null;
    }

    public Item setMaxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Use in the air; returns the stack left in the hand. */
    public ItemStack onUseItem(ItemStack stack, World world, Player player) {
        return stack;
    }

    /** Use on the face side of block x, y, z; true when the use did something. */
    public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int x, int y, int z, Side side, double xOffset, double yOffset) {
        return false;
    }
}
