/*
 * Stand-in for the mod loader's Mixin logger: warnings and errors go to stderr (stdout would break
 * Surefire's fork channel); everything with -Dstandin.verbose=true.
 */
package standin.loader;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Prints a level only when its ordinal is at most WARN's, and fills each {} with the next
 * parameter in order; unlike SLF4J formatting, an escaped \{} is not recognised.
 */
class StandInLogger extends LoggerAdapterAbstract {
    StandInLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "stderr";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching", t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (shown(level)) {
            StringBuilder text = new StringBuilder();
            int param = 0;
            int from = 0;
            for (int at = message.indexOf("{}"); at >= 0; at = message.indexOf("{}", from)) {
                text.append(message, from, at).append(param < params.length ? params[param++] : "{}");
                from = at + 2;
            }
            System.err.println("[Mixin/" + level + "] " + text.append(message.substring(from)));
            if (param < params.length && params[params.length - 1] instanceof Throwable) {
                ((Throwable) params[params.length - 1]).printStackTrace();
            }
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (shown(level)) {
            System.err.println("[Mixin/" + level + "] " + message);
            t.printStackTrace();
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing", t);
        return t;
    }

    private static boolean shown(Level level) {
        return level.ordinal() <= Level.WARN.ordinal() || Boolean.getBoolean("standin.verbose");
    }
}
