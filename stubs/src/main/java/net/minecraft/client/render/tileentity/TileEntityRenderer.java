/* Stand-in for the game's TileEntityRenderer: draws one tile entity, binding textures through its dispatcher. */
package net.minecraft.client.render.tileentity;

import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.entity.TileEntity;

public abstract class TileEntityRenderer<T extends TileEntity> {
    /** Set when the renderer is registered with the dispatcher. */
    public TileEntityRenderDispatcher renderDispatcher;

    public abstract void doRender(Tessellator tessellator, T tileEntity, double x, double y, double z, float partialTick);

    protected void loadTexture(String path) {
        renderDispatcher.textureManager.loadTexture(path).bind();
    }
}
