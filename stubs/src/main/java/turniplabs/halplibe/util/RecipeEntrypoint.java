package turniplabs.halplibe.util;

/** Stand-in for halplibe's RecipeEntrypoint: a plain replacement written from the mod's calls. */
public interface RecipeEntrypoint {
    void onRecipesReady();

    void initNamespaces();
}
