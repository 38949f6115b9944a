package net.minecraft.core.block.material;

/** Stand-in for the game's block Material: a plain replacement written from the mod's calls. */
public class Material {
    public static final Material cloth = new Material("cloth");
    public static final Material metal = new Material("metal");

    public final String name;

    public Material(String name) {
        this.name = name;
    }
}
