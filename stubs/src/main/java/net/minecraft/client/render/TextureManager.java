/* Stand-in for the game's TextureManager: loads PNGs from the class path once and notes the missing ones. */
package net.minecraft.client.render;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.render.texture.Texture;

public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    /** Paths asked for (textures or icons) that are not on the class path or not readable images. */
    public final Set<String> missing = new LinkedHashSet<>();
    /** Every path bound, in order. */
    public final List<String> bound = new ArrayList<>();
    private final Map<String, Texture> textures = new HashMap<>();

    /** The instance shared by Minecraft and the render dispatchers. */
    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public Texture loadTexture(String path) {
        return textures.computeIfAbsent(path, p -> {
            try (InputStream in = TextureManager.class.getResourceAsStream(p)) {
                if (in == null || ImageIO.read(in) == null) missing.add(p);
                return new Texture(this, p);
            } catch (IOException e) {
                throw new UncheckedIOException("Unreadable texture " + p, e);
            }
        });
    }
}
