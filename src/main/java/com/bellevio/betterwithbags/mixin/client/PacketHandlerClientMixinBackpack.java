/*
 * After the client handles a container-open packet, this opens the mod's backpack screens for two
 * custom inventory types. A held-backpack screen wraps the stack in the player's hand. A
 * placed-backpack screen is built from a client-side TileEntityBackpack whose only set state is
 * its tier. In both cases the player's current menu then receives the packet's window id.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.BetterWithBagsMod;
import com.bellevio.betterwithbags.block.TileEntityBackpack;
import com.bellevio.betterwithbags.gui.BagScreens;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.net.handler.PacketHandlerClient;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.packet.PacketContainerOpen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Handles opening held backpack and placed backpack GUIs on the client.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = PacketHandlerClient.class, remap = false)
public abstract class PacketHandlerClientMixinBackpack {

    @Final
    @Shadow
    private Minecraft mc;

    @Inject(
            method = "handleOpenWindow",
            at = @At("TAIL")
    )
    private void bwb$handleBackpackScreens(PacketContainerOpen packet, CallbackInfo ci) {
        PlayerLocal playerLocal = mc.thePlayer;
        // Cast to mixin interface
        BagScreens playerScreen = (BagScreens) playerLocal;

        // Held backpack GUI
        if (packet.inventoryType == BetterWithBagsMod.BACKPACK_SCREEN_ID) {
            ItemStack heldItem = playerLocal.getCurrentEquippedItem();
            // If the held item is no longer a backpack when the packet arrives, no screen opens
            // and the window id is not assigned.
            if (heldItem != null && heldItem.getItem() instanceof ItemBackpack) {
                playerScreen.betterWithBags$displayBackpackScreen(heldItem);
                // Assigned after the screen is displayed, so the id is written to whatever menu
                // the player holds at that point.
                playerLocal.craftingInventory.containerId = packet.windowId;
            }
        }

        // Placed backpack GUI; the tier index is sent in slotsCount
        if (packet.inventoryType == BetterWithBagsMod.BACKPACK_BLOCK_SCREEN_ID) {
            BackpackTier tier = BackpackTier.SMALL;
            BackpackTier[] tiers = BackpackTier.values();

            // A slotsCount of 1 selects tiers[1]; a negative or too-large value keeps the SMALL
            // default instead of throwing.
            if (packet.slotsCount >= 0 && packet.slotsCount < tiers.length) {
                tier = tiers[packet.slotsCount];
            }

            // The dummy is never placed in a world; it only tells the screen which tier to lay
            // out.
            TileEntityBackpack dummy = new TileEntityBackpack();
            dummy.setTier(tier);
            playerScreen.betterWithBags$displayBackpackBlockScreen(dummy);
            playerLocal.craftingInventory.containerId = packet.windowId;
        }
    }
}
