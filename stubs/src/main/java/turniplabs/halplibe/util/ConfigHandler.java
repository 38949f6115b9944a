/* Stand-in for halplibe's ConfigHandler: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.util;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Values load once in the constructor, so file edits go unseen; getInt falls back to the defaults,
 * throwing when neither has the key or the text is not an integer.
 */
public class ConfigHandler {
    private final Path file;
    private final Properties defaults;
    private final Properties values = new Properties();

    /** Reads {@code <standin.gameDir>/config/<modId>.cfg} (a properties file) when it exists. */
    public ConfigHandler(String modId, Properties defaults) {
        this.file = Path.of(System.getProperty("standin.gameDir", "."), "config", modId + ".cfg");
        this.defaults = defaults;
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file)) {
                values.load(r);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private String get(String key) {
        String v = values.getProperty(key);
        return v != null ? v : defaults.getProperty(key);
    }

    public int getInt(String key) {
        String v = get(key);
        if (v == null) throw new IllegalArgumentException("No config value or default for " + key);
        return Integer.parseInt(v.trim());
    }

    /** Writes every key back: file values kept, defaults for the missing ones. */
    public void updateConfig() {
        Properties out = new Properties();
        for (String k : defaults.stringPropertyNames()) out.setProperty(k, defaults.getProperty(k));
        for (String k : values.stringPropertyNames()) out.setProperty(k, values.getProperty(k));
        try {
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                out.store(w, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
