package com.stfalcon.galaxyrecon.entity;

import android.util.Log;

/**
 * Runnable behind SpawnCallback that spawns one TimedPoint group of the level. It skips the spawn
 * when the wave, its spawn list or the entry is null.
 */
final class SpawnTaskC implements Runnable {
    final SpawnCallback action;

    SpawnTaskC(SpawnCallback action) {
        this.action = action;
    }

    public final void run() {
        if (this.action.level.waves.get(this.action.waveKey) != null && ((WaveGroup) this.action.level.waves.get(this.action.waveKey)).getSpawns() != null && ((WaveGroup) this.action.level.waves.get(this.action.waveKey)).getSpawns().get(this.action.spawnIndex) != null) {
            this.action.level.spawnGroup((TimedPoint) ((WaveGroup) this.action.level.waves.get(this.action.waveKey)).getSpawns().get(this.action.spawnIndex));
        }

        // Logged even when the guard above skipped the spawn.
        Log.v(LevelLoader.TAG, "Spawn " + this.action.spawnIndex + " ");
    }
}
