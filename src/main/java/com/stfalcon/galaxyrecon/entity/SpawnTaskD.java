/*
 * Runnable that spawns one TimedPoint group of a level wave, given directly by wave key and spawn
 * index. It does the same lookup as SpawnTaskC without a SpawnCallback, skips the spawn when the
 * wave, spawn list or entry is null, and logs the index either way.
 */
package com.stfalcon.galaxyrecon.entity;

import android.util.Log;

final class SpawnTaskD implements Runnable {
    final LevelLoader level;
    final int waveKey;
    final int spawnIndex;

    SpawnTaskD(LevelLoader level, int waveKey, int spawnIndex) {
        this.level = level;
        this.waveKey = waveKey;
        this.spawnIndex = spawnIndex;
    }

    public final void run() {
        if (this.level.waves.get(this.waveKey) != null && ((WaveGroup) this.level.waves.get(this.waveKey)).getSpawns() != null && ((WaveGroup) this.level.waves.get(this.waveKey)).getSpawns().get(this.spawnIndex) != null) {
            this.level.spawnGroup((TimedPoint) ((WaveGroup) this.level.waves.get(this.waveKey)).getSpawns().get(this.spawnIndex));
        }

        Log.v(LevelLoader.TAG, "Spawn " + this.spawnIndex + " ");
    }
}
