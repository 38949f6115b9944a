/* Stand-in for the game's ItemModelStandard: an item drawn in the GUI as its flat icon. */
package net.minecraft.client.render.item.model;

import net.minecraft.client.render.Font;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

public class ItemModelStandard {
    public final Item item;
    public IconCoordinate icon;

    public ItemModelStandard(Item item, String namespace) {
        this.item = item;
    }

    public ItemModelStandard setIcon(String key) {
        this.icon = TextureRegistry.getTexture(key);
        return this;
    }

    /** Draws the icon as one 16x16 quad at (x, y); the icon's own PNG stands in for its place on the atlas. */
    public void renderItemIntoGui(Tessellator tessellator, Font font, TextureManager textureManager, ItemStack itemStack, int x, int y, float brightness, float alpha) {
        if (icon == null) return;
        textureManager.loadTexture(icon.path).bind();
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x, y + 16, 0, 0, 1);
        tessellator.addVertexWithUV(x + 16, y + 16, 0, 1, 1);
        tessellator.addVertexWithUV(x + 16, y, 0, 1, 0);
        tessellator.addVertexWithUV(x, y, 0, 0, 0);
        tessellator.draw();
    }
}
