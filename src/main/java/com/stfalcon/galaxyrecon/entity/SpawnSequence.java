package com.stfalcon.galaxyrecon.entity;

import java.util.ArrayList;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that spawns a list of enemy type ids at one fixed point, one per firing. Each
 * firing with ids left posts a SpawnSequenceTask, which reads the id at index and advances it.
 */
final class SpawnSequence implements ITimerCallback {
    final LevelLoader level;
    final ArrayList list;
    final float x;
    final float y;
    final Updatable owner;
    /**
     * Advanced by SpawnSequenceTask after each spawn; once it reaches list.size(), later firings
     * do nothing.
     */
    int index;

    SpawnSequence(LevelLoader level, ArrayList list, float x, float y, Updatable owner) {
        this.level = level;
        this.list = list;
        this.x = x;
        this.y = y;
        this.owner = owner;
        this.index = 0;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        if (this.index < this.list.size()) {
            ResourceManager.getInstance().engine.a(new SpawnSequenceTask(this));
        }
    }
}
