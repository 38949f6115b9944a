/* Stand-in for the game's block Material: a plain replacement written from the mod's calls. */
package net.minecraft.core.block.material;

public class Material {
    public static final Material cloth = new Material();
    public static final Material metal = new Material();
}
