/* Stand-in for the game's item constants: a plain replacement written from the mod's calls. */
package net.minecraft.core.item;

public final class Items {
    public static final Item STRING = new Item("string", "minecraft:item/string", 16384);
    public static final Item INGOT_IRON = new Item("ingot.iron", "minecraft:item/ingot_iron", 16385);
    public static final Item INGOT_GOLD = new Item("ingot.gold", "minecraft:item/ingot_gold", 16386);
    public static final Item DIAMOND = new Item("diamond", "minecraft:item/diamond", 16387);
    public static final Item LEATHER = new Item("leather", "minecraft:item/leather", 16388);
    public static final Item CLOTH = new Item("cloth", "minecraft:item/cloth", 16389);
    public static final Item OLIVINE = new Item("olivine", "minecraft:item/olivine", 16390);
    public static final Item NETHERCOAL = new Item("nethercoal", "minecraft:item/nethercoal", 16391);

    private Items() {
    }
}
