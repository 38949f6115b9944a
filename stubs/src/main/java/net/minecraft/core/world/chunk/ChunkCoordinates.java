/* Stand-in for the game's block position: a plain replacement written from the mod's calls. */
package net.minecraft.core.world.chunk;

public class ChunkCoordinates {
    public final int x, y, z;

    public ChunkCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkCoordinates c && c.x == x && c.y == y && c.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
