/*
 * Repeating timer callback that InterstitialListener registers after repeated load failures. When
 * it fires, it removes its own timer from the engine, resets the listener's failure count and asks
 * Chartboost to cache a new interstitial.
 */
package com.stfalcon.galaxyrecon;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

final class InterstitialCloseListener implements ITimerCallback {

    final InterstitialListener listener;

    InterstitialCloseListener(InterstitialListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onTimePassed(TimerHandler pMovementCircle) {
        listener.activity.getEngine().unregisterUpdateHandler(pMovementCircle);
        listener.failCount = 0;
        listener.activity.chartboost.cacheInterstitial();
    }

}
