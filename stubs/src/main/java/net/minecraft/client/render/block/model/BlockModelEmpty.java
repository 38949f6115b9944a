/* Stand-in for the game's BlockModelEmpty: a block model that draws nothing. */
package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;

public class BlockModelEmpty extends BlockModel {
    public BlockModelEmpty(Block<?> block) {
        super(block);
    }
}
