package com.bellevio.betterwithbags.mixin;

import com.bellevio.betterwithbags.block.BlockLogicBedroll;
import com.bellevio.betterwithbags.item.BackpackTier;
import com.bellevio.betterwithbags.item.ItemBackpack;
import com.bellevio.betterwithbags.util.BedrollSleepTracker;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.chunk.ChunkCoordinates;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to Player for backpack and bedroll functionality:
 * - Movement speed penalty from a filled backpack
 * - Bedroll sleeping without setting the spawn point
 */
@Mixin(value = Player.class, remap = false)
public abstract class PlayerMixin extends Entity {
    @Shadow
    public ContainerInventory inventory;

    @Shadow
    public abstract void dropPlayerItemWithRandomChoice(ItemStack itemStack, boolean flag);

    protected PlayerMixin(World world) {
        super(world);
    }



    /**
     * Apply movement speed penalty based on backpack fill level
     * Runs at the end of onLivingUpdate to modify the speed variable directly
     */
    @Inject(method = "onLivingUpdate", at = @At("TAIL"))
    private void bwb$applyBackpackSpeedPenalty(CallbackInfo ci) {
        Player self = (Player)(Object)this;
        
        // Get the worn backpack
        ItemStack backpackStack = ItemBackpack.getWornBackpackStack(self);
        // No worn backpack means no penalty.
        if (backpackStack == null) {
            return;
        }
        
        ItemBackpack backpack = (ItemBackpack) backpackStack.getItem();
        BackpackTier tier = backpack.getTier();
        
        // Only apply penalty for tiers that have speed penalties
        if (!tier.hasSpeedPenalty()) {
            return;
        }
        
        // Calculate fill percentage (0.0 = empty, 1.0 = full)
        int occupiedSlots = ItemBackpack.getOccupiedSlotCount(backpackStack);
        int totalSlots = backpack.getCapacity();
        
        // An empty backpack gets no penalty; this also keeps a zero capacity out of the division.
        if (occupiedSlots <= 0 || totalSlots <= 0) {
            return;
        }
        
        // Counts occupied slots, not item counts. Example: 9 of 27 slots and multiplier 0.7 give
        // fill 0.333, penalty 0.3, effective 1 - 0.1 = 0.9.
        float fillPercentage = (float) occupiedSlots / totalSlots;
        
        // Calculate speed reduction
        // At 0% fill: no penalty (multiplier = 1.0)
        // At 100% fill: full penalty (multiplier = tier.getSpeedMultiplier())
        float baseMultiplier = tier.getSpeedMultiplier();
        float speedPenalty = 1.0f - baseMultiplier;
        
        // Scale penalty by fill percentage: 0% fill = no penalty, 100% fill = full penalty
        float effectiveMultiplier = 1.0f - (fillPercentage * speedPenalty);
        
        // Apply the speed multiplier to the current speed
        this.speed *= effectiveMultiplier;
    }

    /**
     * Suppress the spawn message when sleeping in a bedroll.
     */
    @Redirect(
        method = "sleepInBedAt",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/core/entity/player/Player;sendTranslatedChatMessage(Ljava/lang/String;)V"
        )
    )
    private void bwb$redirectSpawnMessage(Player self, String key) {
        // A Redirect replaces every sendTranslatedChatMessage call in sleepInBedAt, so all of them
        // are muted while the bedroll flag is set.
        if (!BedrollSleepTracker.isSleepingInBedroll(self)) {
            self.sendTranslatedChatMessage(key);
        }
    }

    /**
     * Ensure sleeping in a bedroll doesn't set the player's spawn point.
     */
    @Redirect(
        method = "sleepInBedAt",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/core/entity/player/Player;setPlayerSpawnCoordinate(Lnet/minecraft/core/world/chunk/ChunkCoordinates;)V"
        )
    )
    private void bwb$redirectSpawnSet(Player self, ChunkCoordinates coords) {
        // The bedroll flag must already be set when sleepInBedAt reaches this call, or the spawn
        // point is changed.
        if (!BedrollSleepTracker.isSleepingInBedroll(self)) {
            self.setPlayerSpawnCoordinate(coords);
        }
    }

    /**
     * Clear bedroll sleep flag on wake.
     */
    @Inject(method = "wakeUpPlayer", at = @At("HEAD"))
    private void bwb$clearBedrollSleepFlag(boolean wakeImmediately, boolean updateWorldState, CallbackInfo ci) {
        // At HEAD, so the flag is cleared on every wake path before vanilla wake logic runs.
        BedrollSleepTracker.clearSleepingInBedroll((Player) (Object) this);
    }

    /**
     * Adjust bedroll sleep position so the player lies on the bedroll.
     */
    @Inject(method = "setPlayerSleeping", at = @At("TAIL"))
    private void bwb$adjustBedrollSleepPosition(int x, int y, int z, CallbackInfo ci) {
        // Unloaded positions are skipped rather than read.
        if (this.world == null || !this.world.isBlockLoaded(x, y, z)) {
            return;
        }
        Block<?> block = this.world.getBlock(x, y, z);
        if (block != null && block.getLogic() instanceof BlockLogicBedroll) {
            // Only Y is changed: 0.5625 is 9/16 of a block above the block's base; X and Z keep
            // the vanilla values.
            this.setPos(this.x, y + 0.5625d, this.z);
        }
    }
}
