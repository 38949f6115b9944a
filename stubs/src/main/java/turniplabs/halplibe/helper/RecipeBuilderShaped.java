/* Stand-in for halplibe's shaped recipe builder: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.crafting.CraftingManager;
import net.minecraft.core.crafting.RecipeShaped;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

/**
 * Collects character-to-item inputs; create() maps the shape onto a 3x3 grid row by row, treating
 * spaces and cells past a short row as empty slots.
 */
public class RecipeBuilderShaped {
    private final String modId;
    private final String[] shape;
    private final Map<Character, Item> inputs = new HashMap<>();

    RecipeBuilderShaped(String modId, String[] shape) {
        this.modId = modId;
        this.shape = shape;
    }

    public RecipeBuilderShaped addInput(char key, Item item) {
        inputs.put(key, item);
        return this;
    }

    public RecipeBuilderShaped addInput(char key, Block<?> block) {
        return addInput(key, block.asItem());
    }

    /** Registers the recipe as "modId:key"; the namespace must be initialised and the key unused. */
    public void create(String key, ItemStack output) {
        if (!RecipeBuilder.NAMESPACES.contains(modId)) {
            throw new IllegalStateException("Recipe namespace not initialised: " + modId);
        }
        Item[] cells = new Item[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                char ch = r < shape.length && c < shape[r].length() ? shape[r].charAt(c) : ' ';
                if (ch == ' ') continue;
                Item item = inputs.get(ch);
                if (item == null) throw new IllegalStateException("No input for '" + ch + "' in " + key);
                cells[r * 3 + c] = item;
            }
        }
        CraftingManager.register(modId + ":" + key, new RecipeShaped(cells, output));
    }
}
