package com.bellevio.betterwithbags.item;

/**
 * The backpack tiers, in upgrade order. Storage is whole rows of 9 slots; REINFORCED holds the most.
 * A tier with a speed penalty slows its wearer down to getSpeedMultiplier() when full.
 */
public enum BackpackTier {
    SMALL("small", 1, 1.0F),
    MEDIUM("medium", 2, 1.0F),
    LARGE("large", 3, 0.7F),
    REINFORCED("reinforced", 4, 0.8F),
    NETHER("nether", 4, 1.0F);

    private final String name;
    private final int rows;
    private final float speedMultiplier;

    BackpackTier(String name, int rows, float speedMultiplier) {
        this.name = name;
        this.rows = rows;
        this.speedMultiplier = speedMultiplier;
    }

    /**
     * The lower-case name used in texture paths and translation keys.
     */
    public String getName() {
        return name;
    }

    public int getRows() {
        return rows;
    }

    public int getSlots() {
        return rows * 9;
    }

    public boolean hasSpeedPenalty() {
        return speedMultiplier < 1.0F;
    }

    /**
     * The speed multiplier at a full backpack.
     */
    public float getSpeedMultiplier() {
        return speedMultiplier;
    }
}
