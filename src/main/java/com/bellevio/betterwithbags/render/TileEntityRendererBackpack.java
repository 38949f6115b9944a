/*
 * Draws a placed backpack block as a static model loaded from a geometry cache, textured by tier
 * and turned to face the direction stored in the block metadata. The tier comes from the block id
 * at the tile's position, falling back to the tier stored in the tile entity. When the tile
 * reports an attachment, a second bedroll model is drawn in the same transform. The bedroll is
 * drawn only if its texture resource decodes as an image, and that probe runs once per class load.
 * All GL state changes sit between a matrix push and pop inside doRender.
 */
package com.bellevio.betterwithbags.render;

import com.bellevio.betterwithbags.block.BackpackBlocks;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.item.BackpackTier;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.client.render.tileentity.TileEntityRenderer;
import net.minecraft.core.util.helper.Direction;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.useless.dragonfly.data.entity.mojang.EntityGeometryMojangData;
import org.useless.dragonfly.models.entity.StaticEntityModel;

/**
 * TESR for placed backpack blocks.
 * Uses static Mojang-format model (tier from block id, falling back to the tile entity).
 */
@Environment(EnvType.CLIENT)
public class TileEntityRendererBackpack extends TileEntityRenderer<TileEntityBackpack> {

    private static final String TEXTURE_PATH = "/assets/betterwithbags/textures/entity/";
    private static final String PLACED_GEOMETRY_ID = "geometry.bag.placed";
    private static final String BEDROLL_GEOMETRY_ID = "geometry.bag.bedroll";
    private static final String BEDROLL_TEXTURE = TEXTURE_PATH + "bedroll_attachment.png";

    /**
     * Filled lazily by the getters below and shared by every renderer instance. If the cache
     * returns null, the field stays null and the lookup is tried again on the next frame.
     */
    private static StaticEntityModel placedModel = null;
    private static StaticEntityModel bedrollModel = null;
    /**
     * The first flag ensures the bedroll texture probe runs once; the second stays false unless
     * that single probe decoded an image.
     */
    private static boolean bedrollTextureChecked = false;
    private static boolean bedrollTextureValid = false;

    private StaticEntityModel getModel() {
        if (placedModel == null) {
            placedModel = EntityGeometryMojangData.Cache.getModel(PLACED_GEOMETRY_ID, 0.0);
        }
        return placedModel;
    }

    private StaticEntityModel getBedrollModel() {
        if (bedrollModel == null) {
            bedrollModel = EntityGeometryMojangData.Cache.getModel(BEDROLL_GEOMETRY_ID, 0.0);
        }
        return bedrollModel;
    }

    private String getTexture(BackpackTier tier) {
        return TEXTURE_PATH + "backpack_placed_" + tier.getName() + ".png";
    }

    /**
     * Maps the facing to a yaw around Y: north gives 180, south 0, west 90 and east -90. Any other
     * direction, including a null lookup result, falls back to 0.
     */
    private float getRotationFromMeta(int meta) {
        Direction dir = Direction.getDirectionById(meta);
        if (dir == Direction.NORTH) return 180.0F;
        if (dir == Direction.SOUTH) return 0.0F;
        if (dir == Direction.WEST)  return 90.0F;
        if (dir == Direction.EAST)  return -90.0F;
        return 0.0F;
    }

    /**
     * The block id takes priority, so the drawn tier follows the block actually placed. The tile's
     * own tier is used when the tile has no world or the id maps to no tier.
     */
    private BackpackTier getDisplayTier(TileEntityBackpack tileEntity) {
        if (tileEntity.worldObj != null) {
            int blockId = tileEntity.worldObj.getBlockId(tileEntity.x, tileEntity.y, tileEntity.z);
            BackpackTier blockTier = BackpackBlocks.getTierForBlockId(blockId);
            if (blockTier != null) {
                return blockTier;
            }
        }
        return tileEntity.getTier();
    }

    @Override
    public void doRender(Tessellator tessellator, TileEntityBackpack tileEntity, double x, double y, double z, float partialTick) {
        boolean hasBedroll = tileEntity.hasAttachment();
        StaticEntityModel backpackModel = this.getModel();
        // Returning before glPushMatrix leaves the matrix stack and GL state untouched.
        if (backpackModel == null) return;

        BackpackTier tier = getDisplayTier(tileEntity);
        int meta = tileEntity.getBlockMeta();
        float rotation = getRotationFromMeta(meta);

        GL11.glPushMatrix();

        // Model units are pixels: centre on the block, scale to block units and shift to resting height.
        float scale = 1.0F / 16.0F;
        GL11.glTranslatef((float) x + 0.5F, (float) y, (float) z + 0.5F);
        GL11.glScalef(scale, scale, scale);
        // The shift is in model pixels, so -13.5 becomes -13.5 / 16 = -0.84375 blocks. The
        // rotation comes after it, so the model spins about the vertical axis through the block
        // centre.
        GL11.glTranslatef(0.0F, -13.5F, 0.0F);
        GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);

        // The 1/16 scale also shrinks normals, and rescaling them keeps the model's lighting from
        // darkening.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        // With culling off, faces draw whatever their vertex winding.
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // The model samples whichever texture is bound, so binding must come before render.
        this.loadTexture(this.getTexture(tier));
        backpackModel.render(tessellator);

        if (hasBedroll) {
            if (!bedrollTextureChecked) {
                // The flag is set before the probe, so a missing or broken image is not retried
                // every frame.
                bedrollTextureChecked = true;
                try {
                    InputStream stream = TileEntityRendererBackpack.class.getResourceAsStream(BEDROLL_TEXTURE);
                    // A missing resource leaves the flag false. ImageIO.read returns null when no
                    // reader can decode the stream.
                    if (stream != null) {
                        BufferedImage testImg = ImageIO.read(stream);
                        bedrollTextureValid = (testImg != null);
                        stream.close();
                    }
                } catch (Exception e) {
                    bedrollTextureValid = false;
                }
            }

            if (bedrollTextureValid) {
                StaticEntityModel bedroll = this.getBedrollModel();
                if (bedroll != null) {
                    this.loadTexture(BEDROLL_TEXTURE);
                    bedroll.render(tessellator);
                }
            }
        }

        // These calls set fixed values rather than restoring earlier ones; the pop then restores
        // only the matrix.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
}
