/*
 * Gives the client's own player the BagScreens methods. Each method builds the matching backpack
 * screen over the player's inventory and shows it through the game instance shadowed from
 * PlayerLocal. The screen then builds its menu.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.BagScreens;
import com.bellevio.betterwithbags.gui.ScreenBackpack;
import com.bellevio.betterwithbags.gui.ScreenBackpackBlock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Opens the backpack screens for the client's own player; the screens build the menus.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = PlayerLocal.class, remap = false)
public abstract class PlayerLocalMixinBagScreens implements BagScreens {
    /**
     * PlayerLocal's own game field, so the screen opens in the game this player belongs to.
     */
    @Shadow
    protected Minecraft mc;

    @Override
    public void betterWithBags$displayBackpackScreen(ItemStack backpackStack) {
        // Casting through Object is needed because the mixin class is not a Player at compile
        // time, but at runtime this is the PlayerLocal.
        this.mc.displayScreen(new ScreenBackpack(((Player) (Object) this).inventory, backpackStack));
    }

    @Override
    public void betterWithBags$displayBackpackBlockScreen(TileEntityBackpack tileEntity) {
        this.mc.displayScreen(new ScreenBackpackBlock(((Player) (Object) this).inventory, tileEntity));
    }
}
