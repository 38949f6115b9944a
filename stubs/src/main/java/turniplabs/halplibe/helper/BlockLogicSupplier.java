/* Stand-in for halplibe's block logic factory: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;

@FunctionalInterface
public interface BlockLogicSupplier<T extends BlockLogic> {
    T get(Block<T> block);
}
