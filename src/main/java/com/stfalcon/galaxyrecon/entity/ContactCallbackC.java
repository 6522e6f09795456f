/*
 * Timer callback for a LevelLoader. When the timer fires, it wraps the handler in a ContactTaskC
 * and passes that to the engine, so the task can unregister the timer and show a dialog.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class ContactCallbackC implements ITimerCallback {
    final LevelLoader level;

    ContactCallbackC(LevelLoader level) {
        this.level = level;
    }

    public final void onTimePassed(TimerHandler timerHandler) {
        ResourceManager.getInstance().engine.a(new ContactTaskC(this, timerHandler));
    }
}
