/*
 * One wave of a spawner: a list of TimedPoint spawns plus optional start and end SaveState values.
 * compareTo orders groups by ascending order, and getSpawnCount sums enemy ids over all spawns.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.model.SaveState;

import java.util.ArrayList;
import java.util.Iterator;

public final class WaveGroup implements Comparable {
    public SaveState startSprite;
    public SaveState endSprite;
    public int order;
    private int spawnCount;
    private ArrayList spawns = new ArrayList();

    public final int getSpawnCount() {
        // Sum of enemy ids over all spawns, computed on first call
        if (this.spawnCount == 0) {
            // Spawns with 2 and 3 ids give 5; because 0 also means not yet summed, a group whose
            // total is 0 is summed again on every call.
            for (Iterator iterator = this.spawns.iterator(); iterator.hasNext(); this.spawnCount += ((TimedPoint) iterator.next()).getIds().size()) {
                ;
            }
        }

        return this.spawnCount;
    }

    public final void setSpawns(ArrayList value) {
        this.spawns = value;
    }

    public final ArrayList getSpawns() {
        return this.spawns;
    }

    public final int compareTo(Object object) {
        WaveGroup waveGroup = (WaveGroup) object;
        // Ascending by order, so sorting puts order 1 before 2; equal orders compare as 0.
        return this.order > waveGroup.order ? 1 : (this.order < waveGroup.order ? -1 : 0);
    }
}
