/*
 * Declares the player, armor array, selected-slot and hotbar-offset fields and the lock check of
 * ContainerInventory as shadows, so mixin code applied to that class can refer to them; it adds no
 * behaviour of its own.
 */
package com.bellevio.betterwithbags.mixin;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixin exposing fields of the player inventory container
 */
@Mixin(value = ContainerInventory.class, remap = false)
public abstract class InventoryPlayerMixin {
    
    @Shadow
    public Player player;

    @Shadow
    public ItemStack[] armorInventory;

    @Shadow
    protected int currentItem;

    @Shadow
    protected int hotbarOffset;

    @Shadow
    public abstract boolean currentItemLocked();
}
