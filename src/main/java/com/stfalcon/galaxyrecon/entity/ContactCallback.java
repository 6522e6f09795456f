/*
 * Timer callback for a LevelLoader. When the timer fires, it wraps the handler in a
 * PostContactTask and passes that to the engine, leaving the unregistering and the dialog step to
 * that task.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class ContactCallback implements ITimerCallback {
    final LevelLoader level;

    ContactCallback(LevelLoader level) {
        this.level = level;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        ResourceManager.getInstance().engine.a(new PostContactTask(this, timerHandler));
    }
}
