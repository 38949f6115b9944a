/* Stand-in for the game's Mob: a plain replacement written from the mod's calls. */
package net.minecraft.core.entity;

import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Mob extends Entity {
    public Mob(World world) {
        super(world);
    }

    /** The horizontal direction the mob faces, from its yaw. */
    public Direction getHorizontalPlacementDirection(Side side) {
        return Direction.getDirectionById((int) Math.floor(yRot * 4.0F / 360.0F + 0.5) & 3);
    }
}
