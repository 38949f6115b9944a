/* Stand-in for the game's ArmorMaterial: a plain replacement written from the mod's calls. */
package net.minecraft.core.item.material;

public class ArmorMaterial {
}
