/* Stand-in for the game's namespaced id: a plain replacement written from the mod's calls. */
package net.minecraft.core.util.collection;

public record NamespaceID(String namespace, String value) {
    public static NamespaceID getPermanent(String namespace, String value) {
        return new NamespaceID(namespace, value);
    }

    @Override
    public String toString() {
        return namespace + ":" + value;
    }
}
