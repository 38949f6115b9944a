/* Stand-in for halplibe's ArmorHelper: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import net.minecraft.core.item.material.ArmorMaterial;

public final class ArmorHelper {
    private ArmorHelper() {
    }

    public static ArmorMaterial createArmorMaterial(String modId, String name, int durability,
                                                    float combat, float blast, float fire, float fall) {
        return new ArmorMaterial();
    }
}
