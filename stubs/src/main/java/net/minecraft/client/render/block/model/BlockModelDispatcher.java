/* Stand-in for the game's BlockModelDispatcher: the block model registered for each block. */
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;

/**
 * Keeps one model per block in a map; a block never registered gives null.
 */
public class BlockModelDispatcher {
    private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
    private final Map<Block<?>, BlockModel> models = new HashMap<>();

    public static BlockModelDispatcher getInstance() {
        return INSTANCE;
    }

    public void addDispatch(Block<?> block, BlockModel model) {
        models.put(block, model);
    }

    public BlockModel getDispatch(Block<?> block) {
        return models.get(block);
    }
}
