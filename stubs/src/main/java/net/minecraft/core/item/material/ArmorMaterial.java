/* Stand-in for the game's ArmorMaterial: a plain replacement written from the mod's calls. */
package net.minecraft.core.item.material;

public class ArmorMaterial {
    public final String name;
    public final int durability;
    /** Protection against combat, blast, fire and fall damage. */
    public final float[] protection;

    public ArmorMaterial(String name, int durability, float[] protection) {
        this.name = name;
        this.durability = durability;
        this.protection = protection;
    }
}
