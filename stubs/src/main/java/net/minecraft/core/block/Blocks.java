/* Stand-in for the game's block registry and constants: a plain replacement written from the mod's calls. */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

public final class Blocks {
    public static final Block<?>[] blocksList = new Block<?>[16384];

    public static final Block<BlockLogic> MESH = new Block<>("minecraft:block/mesh", 100, b -> new BlockLogic(b, Material.metal));
    public static final Block<BlockLogic> MESH_GOLD = new Block<>("minecraft:block/mesh_gold", 101, b -> new BlockLogic(b, Material.metal));

    private Blocks() {
    }

    /** The block registered under id, or null. */
    public static Block<?> getBlock(int id) {
        return id > 0 && id < blocksList.length ? blocksList[id] : null;
    }
}
