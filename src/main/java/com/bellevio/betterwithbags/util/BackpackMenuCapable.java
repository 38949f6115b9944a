package com.bellevio.betterwithbags.util;

/**
 * The worn-backpack slots that MenuInventoryMixin adds to the player's inventory menu.
 */
public interface BackpackMenuCapable {
    boolean betterWithBags$hasBackpackSlots();

    int betterWithBags$getBackpackSlotStartIndex();

    int betterWithBags$getBackpackRows();

    /**
     * Positions the slots for the worn tier, or hides them when no backpack is worn.
     */
    void betterWithBags$refreshBackpackSlots();
}
