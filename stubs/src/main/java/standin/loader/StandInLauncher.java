/*
 * Stand-in for the mod loader and the game's start-up: creates the entrypoint classes named in
 * fabric.mod.json (one instance per class) and calls them in the game's order. Run under the
 * StandInAgent so the mixins apply.
 */
package standin.loader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.minecraft.client.render.EntityRenderDispatcher;
import net.minecraft.client.render.TileEntityRenderDispatcher;
import net.minecraft.client.render.block.color.BlockColorDispatcher;
import net.minecraft.client.render.block.model.BlockModelDispatcher;
import net.minecraft.client.render.item.model.ItemModelDispatcher;

import org.spongepowered.asm.mixin.MixinEnvironment;

import turniplabs.halplibe.util.GameStartEntrypoint;
import turniplabs.halplibe.util.ModelEntrypoint;
import turniplabs.halplibe.util.RecipeEntrypoint;

public final class StandInLauncher {
    private static final Map<String, Object> INSTANCES = new HashMap<>();
    private static boolean started;

    private StandInLauncher() {
    }

    public static void main(String[] args) {
        start();
        System.err.println("[standin] mod loaded on the " + side() + " side; game directory "
            + System.getProperty("standin.gameDir", "."));
    }

    public static boolean isClient() {
        return "CLIENT".equals(side());
    }

    private static String side() {
        return System.getProperty("standin.side", "CLIENT");
    }

    /**
     * Runs the start-up once: main, beforeGameStart, recipesReady, initModels (client only),
     * afterGameStart. Fails when a mixin could not be applied.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (ModInitializer mod : entrypoints("main", ModInitializer.class)) {
            mod.onInitialize();
        }
        for (GameStartEntrypoint mod : entrypoints("beforeGameStart", GameStartEntrypoint.class)) {
            mod.beforeGameStart();
        }
        for (RecipeEntrypoint mod : entrypoints("recipesReady", RecipeEntrypoint.class)) {
            mod.initNamespaces();
            mod.onRecipesReady();
        }
        if (isClient()) {
            for (ModelEntrypoint mod : entrypoints("initModels", ModelEntrypoint.class)) {
                mod.initBlockModels(BlockModelDispatcher.getInstance());
                mod.initItemModels(ItemModelDispatcher.getInstance());
                mod.initEntityModels(EntityRenderDispatcher.getInstance());
                mod.initTileEntityModels(TileEntityRenderDispatcher.getInstance());
                mod.initBlockColors(BlockColorDispatcher.getInstance());
            }
        }
        for (GameStartEntrypoint mod : entrypoints("afterGameStart", GameStartEntrypoint.class)) {
            mod.afterGameStart();
        }
        // Loads every class a selected mixin targets, so a mixin that cannot apply fails here.
        MixinEnvironment.getCurrentEnvironment().audit();
        if (!StandInAgent.FAILURES.isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply: " + StandInAgent.FAILURES);
        }
    }

    private static <T> List<T> entrypoints(String key, Class<T> type) {
        return ModMetadata.entrypoints(key).stream().map(name -> type.cast(INSTANCES.computeIfAbsent(name, n -> {
            try {
                return Class.forName(n).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + n, e);
            }
        }))).toList();
    }
}
