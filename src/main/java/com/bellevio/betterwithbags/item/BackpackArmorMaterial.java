package com.bellevio.betterwithbags.item;

import net.minecraft.core.item.material.ArmorMaterial;

import turniplabs.halplibe.helper.ArmorHelper;

/**
 * Armor material property definitions for backpacks
 * Uses HalpLibe's ArmorHelper to create the material
 */
public class BackpackArmorMaterial {
    
    /**
     * Backpack armor material - provides no protection but allows chestplate slot equipping
     * Parameters: mod id, name, durability, protection values
     */
    public static final ArmorMaterial BACKPACK = ArmorHelper.createArmorMaterial(
        "betterwithbags",
        "backpack",
        500,  // Durability
        0.0F, // No protection
        0.0F,
        0.0F,
        0.0F
    );
}
