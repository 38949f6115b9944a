/* Stand-in for halplibe's ModelHelper: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import java.util.function.Supplier;

import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.tileentity.TileEntityRenderer;
import net.minecraft.core.block.entity.TileEntity;

/**
 * Calls the factory once and registers that one renderer for the tile entity class.
 */
public final class ModelHelper {
    private ModelHelper() {
    }

    public static void setTileEntityModel(Class<? extends TileEntity> tileEntityClass,
                                          Supplier<? extends TileEntityRenderer<?>> rendererFactory) {
        TileEntityRenderDispatcher.getInstance().addRenderer(tileEntityClass, rendererFactory.get());
    }
}
