package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that resumes the game scene when it fires; it keeps the LevelLoader it was given
 * but never reads it and leaves the handler registered.
 */
final class ResumeCallback implements ITimerCallback {
    final LevelLoader level;

    ResumeCallback(LevelLoader level) {
        this.level = level;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        GameScene.attachCamera().resumeGame();
    }
}
