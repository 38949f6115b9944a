/*
 * Draws the worn backpack, and an attached bedroll, on the player's back once the player
 * renderer's renderSpecials finishes. The injected method reads the item in armor slot 2 and
 * follows the body model's rotation. It then switches to sixteenth-scale coordinates and binds a
 * per-tier texture before rendering a shared geometry model. Both models load lazily into static
 * fields shared by every instance of this renderer. The bedroll texture is probed once per run,
 * and the result is kept in two static flags.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.render.entity.MobRenderer;
import net.minecraft.client.render.entity.MobRendererPlayer;
import net.minecraft.client.render.model.ModelBase;
import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.useless.dragonfly.data.entity.mojang.EntityGeometryMojangData;
import org.useless.dragonfly.models.entity.StaticEntityModel;

/**
 * Renders backpack *and* bedroll on player's back.
 * Bedroll only shows if texture exists.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = MobRendererPlayer.class, remap = false)
public abstract class MobRendererPlayerMixin extends MobRenderer<Player> {

    private static final String TEXTURE_PATH = "/assets/betterwithbags/textures/entity/";
    private static final String GEOMETRY_ID = "geometry.humanoid.armor.bag";
    private static final String BEDROLL_GEOMETRY_ID = "geometry.bag.bedroll";
    private static final String BEDROLL_TEXTURE = TEXTURE_PATH + "bedroll_attachment.png";

    /**
     * The player's body model; its current rotations are read each frame so the backpack turns and
     * tilts with the torso.
     */
    @Shadow
    private ModelBiped modelBipedMain;

    @Unique
    private static StaticEntityModel bwb$model;

    @Unique
    private static StaticEntityModel bwb$modelBedroll;

    /** Cached: has the bedroll texture been checked yet? */
    @Unique
    private static boolean bwb$bedrollTextureChecked = false;

    /** Cached: result of texture check */
    @Unique
    private static boolean bwb$bedrollTextureValid = false;

    protected MobRendererPlayerMixin(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }

    /**
     * Loads the backpack geometry on first use and keeps it; if the cache returns null, the lookup
     * is repeated on the next call.
     */
    @Unique
    private StaticEntityModel bwb$getModel() {
        if (bwb$model == null) {
            bwb$model = EntityGeometryMojangData.Cache.getModel(GEOMETRY_ID, 0.0);
        }
        return bwb$model;
    }

    @Unique
    private StaticEntityModel bwb$getBedrollModel() {
        if (bwb$modelBedroll == null) {
            bwb$modelBedroll = EntityGeometryMojangData.Cache.getModel(BEDROLL_GEOMETRY_ID, 0.0);
        }
        return bwb$modelBedroll;
    }

    /**
     * Builds the path from the tier name; a tier whose getName() returns "small" gives
     * /assets/betterwithbags/textures/entity/backpack_small.png.
     */
    @Unique
    private String bwb$getTexture(BackpackTier tier) {
        return TEXTURE_PATH + "backpack_" + tier.getName() + ".png";
    }

    @Inject(
            method = "renderSpecials(Lnet/minecraft/core/entity/player/Player;F)V",
            at = @At("TAIL")
    )
    private void bwb$renderBackpackOnBack(Player player, float partialTick, CallbackInfo ci) {
        // This code treats index 2 of the armor array as the chest slot; anything other than an
        // ItemBackpack there means nothing is drawn and no GL state is touched.
        ItemStack chestSlot = player.inventory.armorInventory[2];
        if (chestSlot == null || !(chestSlot.getItem() instanceof ItemBackpack)) {
            return;
        }

        ItemBackpack backpackItem = (ItemBackpack) chestSlot.getItem();
        BackpackTier tier = backpackItem.getTier();
        boolean hasBedroll = ItemBackpack.hasAttachment(chestSlot);

        // Every transform below is undone by the matching glPopMatrix at the end.
        GL11.glPushMatrix();

        // Follow body rotation
        float bodyYaw = this.modelBipedMain.body.yRot;
        float bodyPitch = this.modelBipedMain.body.xRot;
        // 57.295776 is degrees per radian (180/π): the model stores radians while glRotatef takes
        // degrees, so a yaw of 0.5 rad becomes about 28.6°.
        GL11.glRotatef(bodyYaw * 57.295776F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(bodyPitch * 57.295776F, 1.0F, 0.0F, 0.0F);

        // Transform to pixel space
        float scale = 0.0625F;
        // Scaling by 1/16 lets the geometry's coordinates be given in sixteenths; the 180° turn
        // about Z then flips both X and Y before drawing.
        GL11.glScalef(scale, scale, scale);
        GL11.glTranslatef(0.0F, 24.6F, 0.0F);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        // Face culling is switched off so faces are drawn whichever way they point; it is switched
        // back on after rendering.
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Render backpack
        this.renderDispatcher.textureManager.loadTexture(bwb$getTexture(tier)).bind();
        bwb$getModel().render(Tessellator.instance);

        // Render bedroll ONLY if attached AND texture exists
        if (hasBedroll) {
            // The flag is set before probing, so a missing or unreadable texture is checked only
            // once and then stays invalid for the rest of the run instead of being retried every
            // frame.
            if (!bwb$bedrollTextureChecked) {
                bwb$bedrollTextureChecked = true;
                try {
                    InputStream stream = MobRendererPlayerMixin.class
                            .getResourceAsStream(BEDROLL_TEXTURE);
                    if (stream != null) {
                        BufferedImage testImg = ImageIO.read(stream);
                        // ImageIO.read returns null when no registered reader can decode the
                        // stream, which also counts as invalid.
                        bwb$bedrollTextureValid = (testImg != null);
                        stream.close();
                    }
                } catch (Exception e) {
                    bwb$bedrollTextureValid = false;
                }
            }

            if (bwb$bedrollTextureValid) {
                // Any exception while loading or drawing the bedroll is swallowed, so the backpack
                // already drawn above still appears.
                try {
                    StaticEntityModel bedroll = bwb$getBedrollModel();
                    if (bedroll != null) {
                        this.renderDispatcher.textureManager.loadTexture(BEDROLL_TEXTURE).bind();
                        bedroll.render(Tessellator.instance);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }


        // Reverses the capability changes made before rendering and pops the matrix, so the player
        // renderer's later drawing is not transformed.
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
}
