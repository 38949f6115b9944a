/* Stand-in for the game's item Container: a plain replacement written from the mod's calls. */
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    /** Takes up to amount items out of the slot. */
    ItemStack removeItem(int slot, int amount);

    void setItem(int slot, ItemStack stack);

    String getNameTranslationKey();

    int getMaxStackSize();

    void setChanged();

    boolean stillValid(Player player);

    void sortContainer();
}
