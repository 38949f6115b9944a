package turniplabs.halplibe.util;

/** Stand-in for halplibe's GameStartEntrypoint: a plain replacement written from the mod's calls. */
public interface GameStartEntrypoint {
    void beforeGameStart();

    void afterGameStart();
}
