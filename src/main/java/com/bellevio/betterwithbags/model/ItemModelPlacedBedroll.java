/*
 * Draws the bedroll item in GUI slots as two thin hand-built boxes, using the same tilted
 * transform as the placed backpack model and then halving it. renderItemIntoGui sets up blending
 * and the matrix. renderHeadBlock then draws a 1 by H by 1 box spanning z 0..1, and
 * renderFootBlock draws a matching box spanning z 1..2. Neither box draws a face at z = 1, so
 * together they read as one slab two units long and a quarter unit high.
 */
package com.bellevio.betterwithbags.model;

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

@Environment(EnvType.CLIENT)
public class ItemModelPlacedBedroll extends ItemModelStandard {

    /**
     * Height of both boxes: 0.25, so each box is a quarter as tall as it is wide.
     */
    private static final float H = 0.25F;
    /**
     * Front and side faces sample only v from 0.75 to 1.0, a quarter of the texture, matching the
     * quarter height H so texels keep their proportions.
     */
    private static final float SIDE_V0 = 0.75F;
    private static final float SIDE_V1 = 1.0F;

    public ItemModelPlacedBedroll(Item item) {
        // The icon is passed as null here and set on the next line.
        super(item, null);
        this.icon = TextureRegistry.getTexture("betterwithbags:item/bedroll");
    }

    /**
     * Each HEAD_* constant names a head_* file and each FOOT_* constant a foot_* file;
     * renderHeadBlock and renderFootBlock use them as named.
     */
    private static final String TEX_BASE = "/assets/betterwithbags/textures/block/bedroll/";
    private static final String HEAD_TOP = TEX_BASE + "head_top.png";
    private static final String HEAD_BOTTOM = TEX_BASE + "head_bottom.png";
    private static final String HEAD_SIDE = TEX_BASE + "head_side.png";
    private static final String HEAD_FRONT = TEX_BASE + "head_front.png";
    private static final String FOOT_TOP = TEX_BASE + "foot_top.png";
    private static final String FOOT_BOTTOM = TEX_BASE + "foot_bottom.png";
    private static final String FOOT_SIDE = TEX_BASE + "foot_side.png";
    private static final String FOOT_FRONT = TEX_BASE + "foot_front.png";

    @Override
    @SuppressWarnings("Duplicates")
    public void renderItemIntoGui(Tessellator tessellator, Font font, TextureManager textureManager,
                                   ItemStack itemStack, int x, int y, float brightness, float alpha) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPushMatrix();
        GL11.glTranslatef(x - 2, y + 3, -3.0F);
        GL11.glScalef(10.0F, 10.0F, 10.0F);
        GL11.glTranslatef(1.0F, 0.5F, 1.0F);
        GL11.glScalef(1.0F, 1.0F, -1.0F);
        GL11.glRotatef(210.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
        GL11.glColor4f(brightness, brightness, brightness, alpha);
        GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
        // Because translate follows scale, the 0.5 shift is in halved units. A box x range of 0..1
        // therefore lands at 0.25..0.75 in the units before the scale.
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        GL11.glTranslatef(0.5F, 0.0F, 0.0F);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // The earlier z scale of -1 mirrors winding, so culling is off to keep every face visible.
        GL11.glDisable(GL11.GL_CULL_FACE);

        renderHeadBlock(tessellator, textureManager);
        renderFootBlock(tessellator, textureManager);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Five faces: top, bottom, the front at z = 0, and both x sides. Each face is its own
     * startDrawingQuads/draw batch, because the texture bound when draw runs applies to every quad
     * in the batch.
     */
    private void renderHeadBlock(Tessellator t, TextureManager textureManager) {
        textureManager.loadTexture(HEAD_TOP).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, 1.0F, 0.0F);
        // On the top face u follows z and v follows x: corner (0,H,1) gets uv (1,0) and corner
        // (1,H,1) gets (1,1).
        t.addVertexWithUV(0.0D, H, 0.0D, 0.0D, 0.0D);
        t.addVertexWithUV(0.0D, H, 1.0D, 1.0D, 0.0D);
        t.addVertexWithUV(1.0D, H, 1.0D, 1.0D, 1.0D);
        t.addVertexWithUV(1.0D, H, 0.0D, 0.0D, 1.0D);
        t.draw();

        textureManager.loadTexture(HEAD_BOTTOM).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, -1.0F, 0.0F);
        // Same uv mapping as the top, listed in reverse order to face downward.
        t.addVertexWithUV(1.0D, 0.0D, 0.0D, 0.0D, 1.0D);
        t.addVertexWithUV(1.0D, 0.0D, 1.0D, 1.0D, 1.0D);
        t.addVertexWithUV(0.0D, 0.0D, 1.0D, 1.0D, 0.0D);
        t.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        t.draw();

        textureManager.loadTexture(HEAD_FRONT).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, 0.0F, -1.0F);
        // u follows x; v runs from 0.75 at y = H down to 1.0 at y = 0.
        t.addVertexWithUV(0.0D, H, 0.0D, 0.0D, SIDE_V0);
        t.addVertexWithUV(1.0D, H, 0.0D, 1.0D, SIDE_V0);
        t.addVertexWithUV(1.0D, 0.0D, 0.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, SIDE_V1);
        t.draw();

        textureManager.loadTexture(HEAD_SIDE).bind();
        t.startDrawingQuads();
        t.setNormal(-1.0F, 0.0F, 0.0F);
        t.addVertexWithUV(0.0D, H, 0.0D, 0.0D, SIDE_V0);
        t.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, SIDE_V1);
        t.addVertexWithUV(0.0D, 0.0D, 1.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(0.0D, H, 1.0D, 1.0D, SIDE_V0);
        t.draw();

        // The x = 1 side reuses HEAD_SIDE with u following z in the same direction as the x = 0
        // side.
        textureManager.loadTexture(HEAD_SIDE).bind();
        t.startDrawingQuads();
        t.setNormal(1.0F, 0.0F, 0.0F);
        t.addVertexWithUV(1.0D, H, 1.0D, 1.0D, SIDE_V0);
        t.addVertexWithUV(1.0D, 0.0D, 1.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(1.0D, 0.0D, 0.0D, 0.0D, SIDE_V1);
        t.addVertexWithUV(1.0D, H, 0.0D, 0.0D, SIDE_V0);
        t.draw();
    }

    /**
     * Mirrors renderHeadBlock shifted by +1 in z. Its front face is at z = 2, and there is no face
     * at z = 1.
     */
    private void renderFootBlock(Tessellator t, TextureManager textureManager) {
        textureManager.loadTexture(FOOT_TOP).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, 1.0F, 0.0F);
        // u = z - 1 here, so z 1..2 maps to u 0..1.
        t.addVertexWithUV(0.0D, H, 1.0D, 0.0D, 0.0D);
        t.addVertexWithUV(0.0D, H, 2.0D, 1.0D, 0.0D);
        t.addVertexWithUV(1.0D, H, 2.0D, 1.0D, 1.0D);
        t.addVertexWithUV(1.0D, H, 1.0D, 0.0D, 1.0D);
        t.draw();

        textureManager.loadTexture(FOOT_BOTTOM).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, -1.0F, 0.0F);
        t.addVertexWithUV(1.0D, 0.0D, 1.0D, 0.0D, 1.0D);
        t.addVertexWithUV(1.0D, 0.0D, 2.0D, 1.0D, 1.0D);
        t.addVertexWithUV(0.0D, 0.0D, 2.0D, 1.0D, 0.0D);
        t.addVertexWithUV(0.0D, 0.0D, 1.0D, 0.0D, 0.0D);
        t.draw();

        textureManager.loadTexture(FOOT_FRONT).bind();
        t.startDrawingQuads();
        t.setNormal(0.0F, 0.0F, 1.0F);
        // Facing +z, u runs as 1 - x: corner (1,H,2) gets u 0 and corner (0,H,2) gets u 1.
        t.addVertexWithUV(1.0D, H, 2.0D, 0.0D, SIDE_V0);
        t.addVertexWithUV(0.0D, H, 2.0D, 1.0D, SIDE_V0);
        t.addVertexWithUV(0.0D, 0.0D, 2.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(1.0D, 0.0D, 2.0D, 0.0D, SIDE_V1);
        t.draw();

        textureManager.loadTexture(FOOT_SIDE).bind();
        t.startDrawingQuads();
        t.setNormal(-1.0F, 0.0F, 0.0F);
        t.addVertexWithUV(0.0D, H, 1.0D, 0.0D, SIDE_V0);
        t.addVertexWithUV(0.0D, 0.0D, 1.0D, 0.0D, SIDE_V1);
        t.addVertexWithUV(0.0D, 0.0D, 2.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(0.0D, H, 2.0D, 1.0D, SIDE_V0);
        t.draw();

        textureManager.loadTexture(FOOT_SIDE).bind();
        t.startDrawingQuads();
        t.setNormal(1.0F, 0.0F, 0.0F);
        t.addVertexWithUV(1.0D, H, 2.0D, 1.0D, SIDE_V0);
        t.addVertexWithUV(1.0D, 0.0D, 2.0D, 1.0D, SIDE_V1);
        t.addVertexWithUV(1.0D, 0.0D, 1.0D, 0.0D, SIDE_V1);
        t.addVertexWithUV(1.0D, H, 1.0D, 0.0D, SIDE_V0);
        t.draw();
    }
}
