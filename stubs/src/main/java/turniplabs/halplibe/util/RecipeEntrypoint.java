/* Stand-in for halplibe's RecipeEntrypoint: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.util;

public interface RecipeEntrypoint {
    void onRecipesReady();

    void initNamespaces();
}
