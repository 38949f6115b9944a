/* Stand-in for the game's ItemModelDispatcher: the item model registered for each item. */
package net.minecraft.client.render.item.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.item.Item;

/**
 * Keys each model by its item; a later model for that item replaces the earlier one.
 */
public class ItemModelDispatcher {
    private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();
    private final Map<Item, ItemModelStandard> models = new HashMap<>();

    public static ItemModelDispatcher getInstance() {
        return INSTANCE;
    }

    public void addDispatch(ItemModelStandard model) {
        models.put(model.item, model);
    }

    public ItemModelStandard getDispatch(Item item) {
        return models.get(item);
    }
}
