/* Stand-in for halplibe's RecipeBuilder: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.helper;

import java.util.HashSet;
import java.util.Set;

public final class RecipeBuilder {
    static final Set<String> NAMESPACES = new HashSet<>();

    private RecipeBuilder() {
    }

    public static void initNameSpace(String modId) {
        NAMESPACES.add(modId);
    }

    public static RecipeBuilderShaped Shaped(String modId, String[] shape) {
        return new RecipeBuilderShaped(modId, shape);
    }
}
