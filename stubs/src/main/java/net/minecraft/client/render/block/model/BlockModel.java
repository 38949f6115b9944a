/* Stand-in for the game's BlockModel: the model of one block. */
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;

public class BlockModel {
    public BlockModel(Block<?> block) {
    }
}
