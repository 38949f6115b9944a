/* Stand-in for the game's menu listener: a plain replacement written from the mod's calls. */
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.item.ItemStack;

public interface MenuListener {
    void updateSlot(MenuAbstract menu, int slot, ItemStack stack);
}
