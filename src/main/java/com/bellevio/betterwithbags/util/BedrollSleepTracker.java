package com.bellevio.betterwithbags.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.entity.player.Player;

/**
 * Which players are asleep in a bedroll, so sleeping there leaves the spawn point alone.
 */
public class BedrollSleepTracker {
    private static final Set<Player> SLEEPING = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void setSleepingInBedroll(Player player) {
        SLEEPING.add(player);
    }

    public static boolean isSleepingInBedroll(Player player) {
        return SLEEPING.contains(player);
    }

    public static void clearSleepingInBedroll(Player player) {
        SLEEPING.remove(player);
    }
}
