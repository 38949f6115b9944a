/*
 * Draws a two-block bedroll lying flat on the ground as textured quads, all emitted from the head
 * tile. The foot tile draws nothing, so the bedroll appears only once. doRender moves to the head
 * block, turns the frame by the stored direction, and then calls the head and foot methods. Each
 * method emits five faces in a local frame where the head spans z 0 to 1 and the foot spans z 1 to
 * 2, both H high. Each face binds its own texture and is drawn as a separate batch.
 */
package com.bellevio.betterwithbags.render;

import com.bellevio.betterwithbags.block.TileEntityBedroll;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tileentity.TileEntityRenderer;

import org.lwjgl.opengl.GL11;

/** Renders the whole two-block bedroll lying flat on the ground, drawn from its head tile. */
@Environment(EnvType.CLIENT)
public class TileEntityRendererBedroll extends TileEntityRenderer<TileEntityBedroll> {

    private static final String TEX_BASE = "/assets/betterwithbags/textures/block/bedroll/";

    private static final String HEAD_TOP    = TEX_BASE + "head_top.png";
    private static final String HEAD_BOTTOM = TEX_BASE + "head_bottom.png";
    private static final String HEAD_SIDE   = TEX_BASE + "head_side.png";
    private static final String HEAD_FRONT  = TEX_BASE + "head_front.png";

    private static final String FOOT_TOP    = TEX_BASE + "foot_top.png";
    private static final String FOOT_BOTTOM = TEX_BASE + "foot_bottom.png";
    private static final String FOOT_SIDE   = TEX_BASE + "foot_side.png";
    private static final String FOOT_FRONT  = TEX_BASE + "foot_front.png";

    /**
     * The bedroll is a quarter block tall. Pairing this with the V range 0.75 to 1 maps a quarter
     * of the block height onto the bottom quarter of each side texture, so the side texels are not
     * stretched.
     */
    private static final float H = 0.25f;

    // V range of the side textures sampled for the low side faces.
    private static final float SIDE_V0 = 0.75f;
    private static final float SIDE_V1 = 1.0f;

    @Override
    public void doRender(Tessellator tessellator, TileEntityBedroll tileEntity, double x, double y, double z, float partialTick) {
        // Without this early return, the foot would draw a second, overlapping copy of the whole
        // bedroll.
        if (tileEntity.isFoot()) return;

        int dir = tileEntity.getDirection();

        GL11.glPushMatrix();
        // Translating to the centre, rotating and translating back turns the unit cell about its
        // centre, so the head stays in place while the foot swings around it.
        GL11.glTranslatef((float) x + 0.5f, (float) y, (float) z + 0.5f);
        GL11.glRotatef(this.getRotation(dir), 0f, 1f, 0f);
        GL11.glTranslatef(-0.5f, 0.0f, -0.5f);

        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Culling is off so every quad shows from both sides, whatever its vertex order.
        GL11.glDisable(GL11.GL_CULL_FACE);

        this.renderHeadBlock(tessellator);
        this.renderFootBlock(tessellator);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glPopMatrix();
    }

    /**
     * Covers the head cell, x and z from 0 to 1. There is no face at z = 1, where the foot half
     * joins the head.
     */
    private void renderHeadBlock(Tessellator t) {
        // Top
        this.loadTexture(HEAD_TOP);
        t.startDrawingQuads();
        t.setNormal(0f, 1f, 0f);
        t.addVertexWithUV(0.0, H, 0.0, 0f, 0f);
        t.addVertexWithUV(0.0, H, 1.0, 1f, 0f);
        t.addVertexWithUV(1.0, H, 1.0, 1f, 1f);
        t.addVertexWithUV(1.0, H, 0.0, 0f, 1f);
        t.draw();

        // Bottom
        this.loadTexture(HEAD_BOTTOM);
        t.startDrawingQuads();
        t.setNormal(0f, -1f, 0f);
        t.addVertexWithUV(1.0, 0.0, 0.0, 0f, 1f);
        t.addVertexWithUV(1.0, 0.0, 1.0, 1f, 1f);
        t.addVertexWithUV(0.0, 0.0, 1.0, 1f, 0f);
        t.addVertexWithUV(0.0, 0.0, 0.0, 0f, 0f);
        t.draw();

        // North end
        this.loadTexture(HEAD_FRONT);
        // The end face takes only the bottom quarter of the front texture, matching the
        // quarter-block height.
        t.startDrawingQuads();
        t.setNormal(0f, 0f, -1f);
        t.addVertexWithUV(0.0, H, 0.0, 0f, SIDE_V0);
        t.addVertexWithUV(1.0, H, 0.0, 1f, SIDE_V0);
        t.addVertexWithUV(1.0, 0.0, 0.0, 1f, SIDE_V1);
        t.addVertexWithUV(0.0, 0.0, 0.0, 0f, SIDE_V1);
        t.draw();

        // West side
        this.loadTexture(HEAD_SIDE);
        t.startDrawingQuads();
        t.setNormal(-1f, 0f, 0f);
        t.addVertexWithUV(0.0, H, 0.0, 0f, SIDE_V0);
        t.addVertexWithUV(0.0, 0.0, 0.0, 0f, SIDE_V1);
        t.addVertexWithUV(0.0, 0.0, 1.0, 1f, SIDE_V1);
        t.addVertexWithUV(0.0, H, 1.0, 1f, SIDE_V0);
        t.draw();

        // East side
        this.loadTexture(HEAD_SIDE);
        t.startDrawingQuads();
        t.setNormal(1f, 0f, 0f);
        t.addVertexWithUV(1.0, H, 1.0, 1f, SIDE_V0);
        t.addVertexWithUV(1.0, 0.0, 1.0, 1f, SIDE_V1);
        t.addVertexWithUV(1.0, 0.0, 0.0, 0f, SIDE_V1);
        t.addVertexWithUV(1.0, H, 0.0, 0f, SIDE_V0);
        t.draw();
    }

    /**
     * Mirrors the head half shifted one block along local +z, so z runs from 1 to 2. The closing
     * end face sits at z = 2, and there is no face at z = 1.
     */
    private void renderFootBlock(Tessellator t) {
        // Top
        this.loadTexture(FOOT_TOP);
        t.startDrawingQuads();
        t.setNormal(0f, 1f, 0f);
        t.addVertexWithUV(0.0, H, 1.0, 0f, 0f);
        t.addVertexWithUV(0.0, H, 2.0, 1f, 0f);
        t.addVertexWithUV(1.0, H, 2.0, 1f, 1f);
        t.addVertexWithUV(1.0, H, 1.0, 0f, 1f);
        t.draw();

        // Bottom
        this.loadTexture(FOOT_BOTTOM);
        t.startDrawingQuads();
        t.setNormal(0f, -1f, 0f);
        t.addVertexWithUV(1.0, 0.0, 1.0, 0f, 1f);
        t.addVertexWithUV(1.0, 0.0, 2.0, 1f, 1f);
        t.addVertexWithUV(0.0, 0.0, 2.0, 1f, 0f);
        t.addVertexWithUV(0.0, 0.0, 1.0, 0f, 0f);
        t.draw();

        // South end
        this.loadTexture(FOOT_FRONT);
        t.startDrawingQuads();
        t.setNormal(0f, 0f, 1f);
        t.addVertexWithUV(1.0, H, 2.0, 0f, SIDE_V0);
        t.addVertexWithUV(0.0, H, 2.0, 1f, SIDE_V0);
        t.addVertexWithUV(0.0, 0.0, 2.0, 1f, SIDE_V1);
        t.addVertexWithUV(1.0, 0.0, 2.0, 0f, SIDE_V1);
        t.draw();

        // West side
        this.loadTexture(FOOT_SIDE);
        t.startDrawingQuads();
        t.setNormal(-1f, 0f, 0f);
        t.addVertexWithUV(0.0, H, 1.0, 0f, SIDE_V0);
        t.addVertexWithUV(0.0, 0.0, 1.0, 0f, SIDE_V1);
        t.addVertexWithUV(0.0, 0.0, 2.0, 1f, SIDE_V1);
        t.addVertexWithUV(0.0, H, 2.0, 1f, SIDE_V0);
        t.draw();

        // East side
        this.loadTexture(FOOT_SIDE);
        t.startDrawingQuads();
        t.setNormal(1f, 0f, 0f);
        t.addVertexWithUV(1.0, H, 2.0, 1f, SIDE_V0);
        t.addVertexWithUV(1.0, 0.0, 2.0, 1f, SIDE_V1);
        t.addVertexWithUV(1.0, 0.0, 1.0, 0f, SIDE_V1);
        t.addVertexWithUV(1.0, H, 1.0, 0f, SIDE_V0);
        t.draw();
    }

    /**
     * Gives the Y rotation for the stored direction, with unknown values treated as 0. For
     * example, direction 2 returns 180 degrees, which moves the foot from local +z to -z of the
     * head cell.
     */
    private float getRotation(int direction) {
        switch (direction) {
            case 0: return 0f;
            case 1: return 270f;
            case 2: return 180f;
            case 3: return 90f;
            default: return 0f;
        }
    }
}
