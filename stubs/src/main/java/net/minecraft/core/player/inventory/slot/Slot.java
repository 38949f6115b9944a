/* Stand-in for the game's menu Slot: a plain replacement written from the mod's calls. */
package net.minecraft.core.player.inventory.slot;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.Container;

public class Slot {
    public final Container container;
    public final int containerIndex;
    /** The slot's index in its menu, set when the menu adds it. */
    public int index;
    public int x, y;

    public Slot(Container container, int containerIndex, int x, int y) {
        this.container = container;
        this.containerIndex = containerIndex;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItemStack() {
        return container.getItem(containerIndex);
    }

    public boolean hasItem() {
        return getItemStack() != null;
    }

    public void set(ItemStack stack) {
        container.setItem(containerIndex, stack);
        setChanged();
    }

    public ItemStack remove(int amount) {
        return container.removeItem(containerIndex, amount);
    }

    public void setChanged() {
        container.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }
}
