/* Stand-in for the game's loaded texture: its path and bind(). */
package net.minecraft.client.render.texture;

import net.minecraft.client.render.TextureManager;

public class Texture {
    /** The texture bound last, as GL's binding is global; null before any bind. */
    private static Texture bound;
    public final String path;
    private final TextureManager manager;

    public Texture(TextureManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    public static Texture getBound() {
        return bound;
    }

    public void bind() {
        bound = this;
        manager.bound.add(path);
    }
}
