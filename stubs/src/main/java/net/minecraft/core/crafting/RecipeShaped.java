/*
 * Stand-in for the game's shaped crafting recipe: a plain replacement written from the mod's calls.
 * cells holds the 3x3 grid row by row, null for an empty cell.
 */
package net.minecraft.core.crafting;

import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

public record RecipeShaped(Item[] cells, ItemStack output) {
    /** True when each of the 9 cells holds the named item (counts ignored) or is empty where it should be. */
    public boolean matches(ItemStack[] grid) {
        if (grid == null || grid.length != 9) return false;
        for (int i = 0; i < 9; i++) {
            ItemStack s = grid[i];
            Item have = s == null || s.stackSize <= 0 ? null : s.getItem();
            if (cells[i] == null ? have != null : have == null || have.id != cells[i].id) return false;
        }
        return true;
    }
}
