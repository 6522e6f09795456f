package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that waits out the next TimedPoint's time for a SpawnTask: on firing it
 * unregisters itself, loads the spawner's next point and posts another SpawnTask, continuing the
 * chain.
 */
final class SpawnTaskCallback implements ITimerCallback {
    final SpawnTask task;

    SpawnTaskCallback(SpawnTask task) {
        this.task = task;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        GameScene.attachCamera().unregisterUpdateHandler(timerHandler);
        this.task.spawner.loadNextSpawn();
        this.task.spawner.spawnNext();
    }
}
