package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.item.ItemStack;

/** Stand-in for the game's menu listener: a plain replacement written from the mod's calls. */
public interface MenuListener {
    void updateSlot(MenuAbstract menu, int slot, ItemStack stack);
}
