/*
 * Returns a new Level built from the given map region index on every call.
 */
package com.stfalcon.galaxyrecon.factories;

import com.stfalcon.galaxyrecon.objects.Level;
import com.stfalcon.galaxyrecon.objects.Player;

public class LevelFactory {
    public static Level createLevel(Player pPlayer, int pRandomMapRegion) {
        return new Level(pRandomMapRegion);
    }
}
