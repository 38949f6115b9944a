/* Stand-in for the game's crafting recipe registry and grid lookup: a plain replacement written from the mod's calls. */
package net.minecraft.core.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.item.ItemStack;

public final class CraftingManager {
    private static final Map<String, RecipeShaped> RECIPES = new LinkedHashMap<>();

    private CraftingManager() {
    }

    /** Registers a recipe under its id ("namespace:key"); an id may be used once. */
    public static void register(String id, RecipeShaped recipe) {
        if (RECIPES.putIfAbsent(id, recipe) != null) throw new IllegalStateException("Duplicate recipe " + id);
    }

    /** The output (a copy) of the first recipe the 3x3 grid (row by row) matches, or null. */
    public static ItemStack findMatchingRecipe(ItemStack[] grid) {
        for (RecipeShaped r : RECIPES.values()) {
            if (r.matches(grid)) return r.output().copy();
        }
        return null;
    }
}
