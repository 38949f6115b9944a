package net.minecraft.client.render.block.model;

import net.minecraft.core.block.Block;

/** Stand-in for the game's BlockModelEmpty: a block model that draws nothing. */
public class BlockModelEmpty extends BlockModel {
    public BlockModelEmpty(Block<?> block) {
        super(block);
    }
}
