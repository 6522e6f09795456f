/*
 * Raw HashMap filled in its constructor with twenty type name strings mapped to autoboxed Integer
 * ids. Each id from 0 to 19 appears once, and a repeated key would overwrite the earlier put.
 */
package com.stfalcon.galaxyrecon.core;

import java.util.HashMap;

final class ZombieTypeMap extends HashMap {
    ZombieTypeMap() {
        put("simple-zombie", 0);
        put("fast-zombie", 1);
        put("slow-zombie", 2);
        put("boss-zombie", 3);
        put("boss-zombie-doctor", 19);
        put("fast-nest", 8);
        put("slow-nest", 9);
        put("simple-nest", 4);
        put("tower", 5);
        put("tower-rocket", 6);
        put("tower-laser", 7);
        put("spider-big", 10);
        put("spider-1", 11);
        put("spider-2", 12);
        put("spider-3", 13);
        put("tower-small", 15);
        put("big-1-zombie", 14);
        put("big-2-zombie", 17);
        put("big-3-zombie", 18);
        put("spider-boss", 16);
    }
}
