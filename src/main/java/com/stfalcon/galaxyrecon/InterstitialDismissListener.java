package com.stfalcon.galaxyrecon;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that unregisters its own timer from the engine, then reports the dismissal.
 */
final class InterstitialDismissListener implements ITimerCallback {

    final GameActivity activity;

    InterstitialDismissListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTimePassed(TimerHandler pMovementCircle) {
        this.activity.getEngine().unregisterUpdateHandler(pMovementCircle);
        GameActivity.onInterstitialDismissed();
    }

}
