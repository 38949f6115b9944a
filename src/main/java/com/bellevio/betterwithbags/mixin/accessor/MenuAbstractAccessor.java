package com.bellevio.betterwithbags.mixin.accessor;

import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for MenuAbstract's protected addSlot, used to add the worn-backpack slots.
 */
@Mixin(value = MenuAbstract.class, remap = false)
public interface MenuAbstractAccessor {
    @Invoker("addSlot")
    void invokeAddSlot(Slot slot);
}
