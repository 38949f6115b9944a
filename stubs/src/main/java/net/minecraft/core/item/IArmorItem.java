/* Stand-in for the game's armour item interface: a plain replacement written from the mod's calls. */
package net.minecraft.core.item;

import net.minecraft.core.item.material.ArmorMaterial;

public interface IArmorItem {
    ArmorMaterial getArmorMaterial();

    int armorPieceProtection();

    /** The armour piece, also its index in ContainerInventory.armorInventory (2 = chest). */
    int getArmorPiece();
}
