/* Stand-in for the game's Entity: a plain replacement written from the mod's calls. */
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class Entity {
    public World world;
    public double x, y, z;
    /** Yaw in degrees: 0 faces +z (south), 90 faces -x (west). */
    public float yRot;
    public float speed;

    public Entity(World world) {
        this.world = world;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceTo(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
