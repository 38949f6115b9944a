/* Stand-in for halplibe's ItemBuilder: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import net.minecraft.core.item.Item;

public class ItemBuilder {
    private int stackSize = -1;

    public ItemBuilder(String modId) {
    }

    public ItemBuilder setStackSize(int stackSize) {
        this.stackSize = stackSize;
        return this;
    }

    /** The Item constructor has already registered the item by id; this applies the settings. */
    public <T extends Item> T build(T item) {
        if (stackSize > 0) item.setMaxStackSize(stackSize);
        return item;
    }
}
