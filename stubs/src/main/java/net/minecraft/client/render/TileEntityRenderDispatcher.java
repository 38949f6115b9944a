/* Stand-in for the game's TileEntityRenderDispatcher: renders a tile entity through the renderer registered for its class. */
package net.minecraft.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tileentity.TileEntityRenderer;
import net.minecraft.core.block.entity.TileEntity;

/**
 * Finds the renderer registered for a tile entity's class or its nearest superclass and draws it
 * with the shared tessellator; a class with no renderer draws nothing.
 */
public class TileEntityRenderDispatcher {
    private static final TileEntityRenderDispatcher INSTANCE = new TileEntityRenderDispatcher();
    public TextureManager textureManager = TextureManager.getInstance();
    private final Map<Class<?>, TileEntityRenderer<?>> renderers = new HashMap<>();

    public static TileEntityRenderDispatcher getInstance() {
        return INSTANCE;
    }

    public void addRenderer(Class<? extends TileEntity> c, TileEntityRenderer<?> renderer) {
        renderer.renderDispatcher = this;
        renderers.put(c, renderer);
    }

    /** The renderer for the class or its nearest superclass, or null. */
    public TileEntityRenderer<?> getRenderer(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            TileEntityRenderer<?> renderer = renderers.get(c);
            if (renderer != null) return renderer;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public void renderTileEntityAt(TileEntity te, double x, double y, double z, float partialTick) {
        TileEntityRenderer<TileEntity> renderer = (TileEntityRenderer<TileEntity>) getRenderer(te.getClass());
        if (renderer != null) renderer.doRender(Tessellator.instance, te, x, y, z, partialTick);
    }
}
