package com.bellevio.betterwithbags.gui;

import com.bellevio.betterwithbags.block.TileEntityBackpack;

import net.minecraft.core.item.ItemStack;

/**
 * Opens the backpack menus for a player. Mixed into the client's player (screens) and the server's
 * player (open packets).
 */
public interface BagScreens {
    void betterWithBags$displayBackpackScreen(ItemStack backpackStack);

    void betterWithBags$displayBackpackBlockScreen(TileEntityBackpack tileEntity);
}
