/* Stand-in for the game's menu click actions: a plain replacement written from the mod's calls. */
package net.minecraft.core;

public enum InventoryAction {
    CLICK_LEFT, CLICK_RIGHT, MOVE_STACK, MOVE_ALL
}
