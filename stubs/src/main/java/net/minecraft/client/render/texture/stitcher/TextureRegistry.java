/* Stand-in for the game's TextureRegistry: resolves "namespace:folder/name" to that namespace's texture. */
package net.minecraft.client.render.texture.stitcher;

import net.minecraft.client.render.TextureManager;

public final class TextureRegistry {
    private TextureRegistry() {
    }

    /** "ns:item/name" gives /assets/ns/textures/item/name.png; a missing file is noted in the texture manager's missing set. */
    public static IconCoordinate getTexture(String key) {
        int colon = key.indexOf(':');
        String path = "/assets/" + key.substring(0, colon) + "/textures/" + key.substring(colon + 1) + ".png";
        if (TextureRegistry.class.getResource(path) == null) {
            TextureManager.getInstance().missing.add(path);
        }
        return new IconCoordinate(path);
    }
}
