package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.TimerCallback;

/**
 * Interval callback that posts a SpawnTaskB through runOnUpdateThread; that task reads this
 * object's level, wave and index to create the enemies of one path point.
 */
final class SpawnActionB implements TimerCallback {
    final LevelLoader level;
    final PathFollower wave;
    final int index;

    SpawnActionB(LevelLoader level, PathFollower wave, int index) {
        this.level = level;
        this.wave = wave;
        this.index = index;
    }

    public final void onInterval() {
        GameActivity.getInstance().runOnUpdateThread(new SpawnTaskB(this));
    }
}
