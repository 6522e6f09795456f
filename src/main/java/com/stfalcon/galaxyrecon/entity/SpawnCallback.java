/*
 * One-shot timer callback for a single entry of a level wave. On firing it unregisters its own
 * handler, then passes a SpawnTaskC to the engine, which looks up spawn spawnIndex of wave waveKey
 * and spawns that group.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class SpawnCallback implements ITimerCallback {
    final LevelLoader level;
    final int waveKey;
    final int spawnIndex;

    SpawnCallback(LevelLoader level, int waveKey, int spawnIndex) {
        this.level = level;
        this.waveKey = waveKey;
        this.spawnIndex = spawnIndex;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        GameScene.attachCamera().unregisterUpdateHandler(timerHandler);
        ResourceManager.getInstance().engine.a(new SpawnTaskC(this));
    }
}
