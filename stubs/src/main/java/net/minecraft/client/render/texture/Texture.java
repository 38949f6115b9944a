/* Stand-in for the game's loaded texture: the image read from the class path (null when missing) and bind(). */
package net.minecraft.client.render.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.render.TextureManager;

public class Texture {
    /** The texture bound last, as GL's binding is global; null before any bind. */
    private static Texture bound;
    public final String path;
    /** Null when the file is missing: the game then shows its missing-texture picture. */
    public final BufferedImage image;
    private final TextureManager manager;

    public Texture(TextureManager manager, String path, BufferedImage image) {
        this.manager = manager;
        this.path = path;
        this.image = image;
    }

    public static Texture getBound() {
        return bound;
    }

    public void bind() {
        bound = this;
        manager.bound.add(path);
    }
}
