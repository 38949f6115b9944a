/*
 * Stand-in for the mod loader's class transformation: a Java agent that bootstraps Mixin, adds the
 * mixin configs named in each fabric.mod.json and passes every application class through Mixin's
 * transformer, so the mod's mixins are applied as the game applies them.
 */
package standin.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
        "standin/loader/", "com/google/", "org/slf4j/", "org/junit/", "org/opentest4j/", "org/apiguardian/",
        "org/apache/maven/"
    };

    /**
     * Every class whose transformation failed, with Mixin's error; the launcher refuses to start
     * while this is not empty.
     */
    public static final List<String> FAILURES = new CopyOnWriteArrayList<>();

    private StandInAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : ModMetadata.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        // Without moving through INIT to DEFAULT the configs are never selected.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.factory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || isSkipped(className)) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unpatched: report it and hand
                    // back bytes that cannot be defined, so the class fails wherever it is used.
                    System.err.println("[standin] Mixin failed on " + name + ":");
                    t.printStackTrace();
                    FAILURES.add(name + ": " + t);
                    return new byte[0];
                }
            }
        });
    }

    private static boolean isSkipped(String className) {
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
