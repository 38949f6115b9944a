/*
 * Draws a backpack item in GUI slots as a small 3D model instead of a flat icon. The placed-bag
 * geometry is looked up once, shared by every tier, and rendered with a per-tier texture under a
 * fixed tilted transform. If the lookup yields null, the superclass's flat-icon rendering is used
 * instead. Both the texture path and the flat icon are built from tier.getName().
 */
package com.bellevio.betterwithbags.model;

import com.bellevio.betterwithbags.item.BackpackTier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.item.model.ItemModelStandard;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.useless.dragonfly.data.entity.mojang.EntityGeometryMojangData;
import org.useless.dragonfly.models.entity.StaticEntityModel;

@Environment(EnvType.CLIENT)
public class ItemModelPlacedBackpack extends ItemModelStandard {
    private static final String PLACED_GEOMETRY_ID = "geometry.bag.placed";
    private static final String TEXTURE_PATH = "/assets/betterwithbags/textures/entity/";

    /**
     * Filled lazily on first render. If the cache lookup returns null the field stays null, so the
     * lookup is retried on every render.
     */
    private static StaticEntityModel placedModel;
    private final BackpackTier tier;
    private final String texture;

    public ItemModelPlacedBackpack(Item item, BackpackTier tier) {
        // The icon is passed as null here and assigned just below from the tier name.
        super(item, null);
        this.tier = tier;
        // For a tier whose getName() returns n, this gives
        // "/assets/betterwithbags/textures/entity/backpack_placed_n.png".
        this.texture = TEXTURE_PATH + "backpack_placed_" + tier.getName() + ".png";
        this.icon = TextureRegistry.getTexture("betterwithbags:item/backpack_" + tier.getName());
    }

    private static StaticEntityModel getPlacedModel() {
        if (placedModel == null) {
            placedModel = EntityGeometryMojangData.Cache.getModel(PLACED_GEOMETRY_ID, 0.0);
        }
        return placedModel;
    }

    @Override
    public void renderItemIntoGui(Tessellator tessellator, Font font, TextureManager textureManager, ItemStack itemStack, int x, int y, float brightness, float alpha) {
        StaticEntityModel model = getPlacedModel();

        if (model == null) {
            super.renderItemIntoGui(tessellator, font, textureManager, itemStack, x, y, brightness, alpha);
            return;
        }

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Push and pop keep every transform below local to this item, so later GUI drawing is not
        // shifted.
        GL11.glPushMatrix();
        GL11.glTranslatef(x - 2, y + 3, -3.0F);
        GL11.glScalef(10.0F, 10.0F, 10.0F);
        GL11.glTranslatef(1.0F, 0.5F, 1.0F);
        // Scaling z by -1 mirrors the geometry, which reverses triangle winding; that is why
        // culling is turned off before drawing.
        GL11.glScalef(1.0F, 1.0F, -1.0F);
        GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
        GL11.glColor4f(brightness, brightness, brightness, alpha);
        GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);

        // 0.0625 is 1/16, so 16 model units become one unit of the transform above; the -13.5
        // shift is applied in those model units.
        float modelScale = 0.0625F;
        GL11.glScalef(modelScale, modelScale, modelScale);
        GL11.glTranslatef(0.0F, -13.5F, 0.0F);

        // Rescaling normals keeps lighting correct after the non-unit scales applied above.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glDisable(GL11.GL_CULL_FACE);

        textureManager.loadTexture(texture).bind();
        model.render(tessellator);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
    }
}
