package com.bellevio.betterwithbags;

import com.bellevio.betterwithbags.item.BackpackItems;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import turniplabs.halplibe.helper.RecipeBuilder;
import turniplabs.halplibe.util.RecipeEntrypoint;

/**
 * Recipe registration for BetterWithBags backpacks.
 */
public class BackpackRecipes implements RecipeEntrypoint {

    /**
     * Each upgrade takes the previous tier as the centre 'B' ingredient, giving the chain small,
     * medium, large, reinforced, nether. Every recipe yields a single new stack of count 1.
     */
    @Override
    public void onRecipesReady() {

        // Every recipe key such as "backpack_small" is created under this namespace, which
        // initNamespaces registers. Keys must be unique within it.
        String modId = BetterWithBagsMod.MOD_ID;

        // Small Backpack: cloth corners, leather sides, string in the center
        RecipeBuilder.Shaped(modId, new String[]{
            "CLC",
            "LSL",
            "CLC"
        })
        .addInput('L', Items.LEATHER)
        .addInput('C', Items.CLOTH)
        .addInput('S', Items.STRING)
        .create("backpack_small", new ItemStack(BackpackItems.BACKPACK_SMALL, 1));

        // Medium Backpack: cloth corners, iron and leather sides, upgraded from small
        RecipeBuilder.Shaped(modId, new String[]{
            "CIC",
            "LBL",
            "CIC"
        })
        .addInput('L', Items.LEATHER)
        .addInput('C', Items.CLOTH)
        .addInput('I', Items.INGOT_IRON)
        .addInput('B', BackpackItems.BACKPACK_SMALL)
        .create("backpack_medium", new ItemStack(BackpackItems.BACKPACK_MEDIUM, 1));

        // Large Backpack: cloth corners, gold and leather sides, upgraded from medium
        RecipeBuilder.Shaped(modId, new String[]{
            "CGC",
            "LBL",
            "CGC"
        })
        .addInput('L', Items.LEATHER)
        .addInput('C', Items.CLOTH)
        .addInput('G', Items.INGOT_GOLD)
        .addInput('B', BackpackItems.BACKPACK_MEDIUM)
        .create("backpack_large", new ItemStack(BackpackItems.BACKPACK_LARGE, 1));

        // Reinforced Backpack: upgrade from large backpack with diamond corners, cloth and mesh
        RecipeBuilder.Shaped(modId, new String[]{
            "DCD",
            "MBM",
            "DCD"
        })
        .addInput('D', Items.DIAMOND)
        .addInput('C', Items.CLOTH)
        .addInput('M', Blocks.MESH)
        .addInput('B', BackpackItems.BACKPACK_LARGE)
        .create("backpack_reinforced", new ItemStack(BackpackItems.BACKPACK_REINFORCED, 1));

        // Nether Backpack: upgrade from reinforced with olivine corners, nethercoal and gold mesh
        RecipeBuilder.Shaped(modId, new String[]{
            "OCO",
            "MBM",
            "OCO"
        })
        .addInput('O', Items.OLIVINE)
        .addInput('C', Items.NETHERCOAL)
        .addInput('M', Blocks.MESH_GOLD)
        .addInput('B', BackpackItems.BACKPACK_REINFORCED)
        .create("backpack_nether", new ItemStack(BackpackItems.BACKPACK_NETHER, 1));

        // Bedroll: leather with a column of cloth
        RecipeBuilder.Shaped(modId, new String[]{
            "LWL",
            "LWL",
            "LLL"
        })
        .addInput('L', Items.LEATHER)
        .addInput('W', Items.CLOTH)
        .create("bedroll", new ItemStack(BackpackItems.BEDROLL, 1));
    }

    /**
     * Registers the namespace that every recipe in onRecipesReady is created under. The bedroll
     * shape uses seven leather and two cloth.
     */
    @Override
    public void initNamespaces() {
        RecipeBuilder.initNameSpace(BetterWithBagsMod.MOD_ID);
    }
}
