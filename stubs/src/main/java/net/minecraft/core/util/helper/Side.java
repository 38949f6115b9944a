/* Stand-in for the game's block Side: a plain replacement written from the mod's calls. */
package net.minecraft.core.util.helper;

public enum Side {
    BOTTOM(0, -1, 0, null), TOP(0, 1, 0, null),
    NORTH(0, 0, -1, Direction.NORTH), SOUTH(0, 0, 1, Direction.SOUTH),
    WEST(-1, 0, 0, Direction.WEST), EAST(1, 0, 0, Direction.EAST);

    private final int offsetX, offsetY, offsetZ;
    private final Direction direction;

    Side(int offsetX, int offsetY, int offsetZ, Direction direction) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.direction = direction;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetZ() {
        return offsetZ;
    }

    public boolean isHorizontal() {
        return direction != null;
    }

    /** The horizontal direction this side faces, null for TOP and BOTTOM. */
    public Direction getDirection() {
        return direction;
    }
}
