/* Stand-in for the game's horizontal Direction: a plain replacement written from the mod's calls. Id 0 faces +z, 1 -x, 2 -z, 3 +x (yaw quarters). */
package net.minecraft.core.util.helper;

public enum Direction {
    SOUTH(0), WEST(1), NORTH(2), EAST(3);

    private final int id;

    Direction(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Direction getOpposite() {
        return values()[(id + 2) & 3];
    }

    /** The direction with this id, or null. */
    public static Direction getDirectionById(int id) {
        return id >= 0 && id < 4 ? values()[id] : null;
    }
}
