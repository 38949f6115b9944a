/* Stand-in for halplibe's GameStartEntrypoint: a plain replacement written from the mod's calls. */
package turniplabs.halplibe.util;

public interface GameStartEntrypoint {
    void beforeGameStart();

    void afterGameStart();
}
