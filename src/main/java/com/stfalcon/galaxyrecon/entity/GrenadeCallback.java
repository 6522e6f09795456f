package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback for a LevelLoader that passes a GrenadeTask to the engine when it fires; unlike
 * the contact callbacks, it does not hand the timer handler on.
 */
final class GrenadeCallback implements ITimerCallback {
    final LevelLoader level;

    GrenadeCallback(LevelLoader level) {
        this.level = level;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        ResourceManager.getInstance().engine.a(new GrenadeTask(this));
    }
}
