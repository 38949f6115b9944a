/*
 * Reports a placed bedroll's foot-or-head part and its facing, both decoded from block metadata by
 * vanilla bed helpers.
 */
package com.bellevio.betterwithbags.block;

import net.minecraft.core.block.BlockLogicBed;
import net.minecraft.core.block.entity.TileEntity;

public class TileEntityBedroll extends TileEntity {
    
    public boolean isFoot() {
        return BlockLogicBed.isBlockFootOfBed(this.getBlockMeta());
    }
    
    public int getDirection() {
        return BlockLogicBed.getDirection(this.getBlockMeta());
    }
    
}
