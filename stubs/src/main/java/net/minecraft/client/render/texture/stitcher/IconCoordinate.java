/* Stand-in for the game's icon on the texture atlas: the PNG it comes from. */
package net.minecraft.client.render.texture.stitcher;

public class IconCoordinate {
    public final String path;

    public IconCoordinate(String path) {
        this.path = path;
    }
}
