/* Stand-in for the game's EntityRenderDispatcher: holds the texture manager mob renderers bind through. */
package net.minecraft.client.render;

public class EntityRenderDispatcher {
    private static final EntityRenderDispatcher INSTANCE = new EntityRenderDispatcher();
    public TextureManager textureManager = TextureManager.getInstance();

    public static EntityRenderDispatcher getInstance() {
        return INSTANCE;
    }
}
