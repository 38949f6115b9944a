/* Stand-in for the game's crafting grid container: a plain replacement written from the mod's calls. Changes call menu.slotsChanged(this). */
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.menu.MenuAbstract;

public class ContainerCrafting implements Container {
    private final MenuAbstract menu;
    private final ItemStack[] items;

    /** menu may be null (e.g. for a result slot's container). */
    public ContainerCrafting(MenuAbstract menu, int size) {
        this.menu = menu;
        this.items = new ItemStack[size];
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : null;
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack s = getItem(slot);
        if (s == null) return null;
        ItemStack out = s.stackSize <= amount ? s : s.splitStack(amount);
        if (out == s || s.stackSize <= 0) items[slot] = null;
        setChanged();
        return out;
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        setChanged();
    }

    public String getNameTranslationKey() {
        return "container.crafting";
    }

    public int getMaxStackSize() {
        return 64;
    }

    public void setChanged() {
        if (menu != null) menu.slotsChanged(this);
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public void sortContainer() {
    }
}
