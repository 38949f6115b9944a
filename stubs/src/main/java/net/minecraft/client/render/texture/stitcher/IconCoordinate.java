/* Stand-in for the game's icon on the texture atlas: the icon key and the PNG it comes from. */
package net.minecraft.client.render.texture.stitcher;

public class IconCoordinate {
    public final String key;
    public final String path;

    public IconCoordinate(String key, String path) {
        this.key = key;
        this.path = path;
    }
}
