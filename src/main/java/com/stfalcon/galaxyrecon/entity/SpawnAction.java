package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.base.TimerCallback;

/**
 * Interval callback that spawns the path point at index in a PathFollower wave. It reads that
 * TimedPoint's x, y, progress (cast to float) and enemy ids, and passes them with the wave as
 * owner to the level's spawnAfterDelay.
 */
final class SpawnAction implements TimerCallback {
    final LevelLoader level;
    final PathFollower wave;
    final int index;

    SpawnAction(LevelLoader level, PathFollower wave, int index) {
        this.level = level;
        this.wave = wave;
        this.index = index;
    }

    public final void onInterval() {
        this.level.spawnAfterDelay(((TimedPoint) this.wave.paths.get(this.index)).getX(), ((TimedPoint) this.wave.paths.get(this.index)).getY(), (float) ((TimedPoint) this.wave.paths.get(this.index)).getProgress(), ((TimedPoint) this.wave.paths.get(this.index)).getIds(), this.wave);
    }
}
