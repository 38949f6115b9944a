/*
 * Exposes Player's private playerSpawnCoordinate field through a getter and a setter that Mixin
 * generates; callers cast a Player to this interface to use them.
 */
package com.bellevio.betterwithbags.mixin.accessor;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.chunk.ChunkCoordinates;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for Player's private fields.
 */
@Mixin(value = Player.class, remap = false)
public interface PlayerAccessor {

    @Accessor("playerSpawnCoordinate")
    ChunkCoordinates getPlayerSpawnCoordinate();

    @Accessor("playerSpawnCoordinate")
    void setPlayerSpawnCoordinate(ChunkCoordinates coords);
}
