/*
 * Widens slot hit-testing in container screens so that backpack and backpack attachment slots can
 * still be clicked.
 */
package com.bellevio.betterwithbags.mixin.client;

import com.bellevio.betterwithbags.slot.SlotBackpack;
import com.bellevio.betterwithbags.slot.SlotBackpackAttachment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.core.player.inventory.slot.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets backpack slots outside the screen bounds receive clicks.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = ScreenContainerAbstract.class, remap = false)
public abstract class ScreenContainerAbstractMixin {

    @Shadow
    public abstract Slot getSlotAtPosition(int x, int y);

    @Inject(
            method = "getSlotId",
            at = @At("RETURN"),
            cancellable = true
    )
    private void bwb$allowBackpackSlotClicks(int mouseX, int mouseY, CallbackInfoReturnable<Integer> cir) {
        // Only when getSlotId returns -999 is the slot under the cursor looked up directly; its
        // index replaces the result only for SlotBackpack or SlotBackpackAttachment, and every
        // other outcome is left unchanged.
        if (cir.getReturnValue() == -999) {
            Slot slot = getSlotAtPosition(mouseX, mouseY);

            if (slot instanceof SlotBackpack || slot instanceof SlotBackpackAttachment) {
                cir.setReturnValue(slot.index);
            }
        }
    }
}
