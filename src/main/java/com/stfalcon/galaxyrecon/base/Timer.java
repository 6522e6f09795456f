/*
 * A one-shot countdown driven by the engine's update calls: onUpdate adds each frame's seconds
 * and, once the sum reaches the interval, calls the callback once, then ignores updates until
 * reset clears the sum and the flag.
 */
package com.stfalcon.galaxyrecon.base;

import org.andengine.engine.handler.IUpdateHandler;

public final class Timer implements IUpdateHandler {

    private float elapsed;
    private float interval;
    private boolean ticked;

    private ITimerCallback callback;


    public Timer(float interval, ITimerCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    public final float getElapsedTime() {
        return elapsed;
    }

    public final float getTimeLeft() {
        return interval - elapsed;
    }

    @Override
    public final void onUpdate(float pSecondsElapsed) {
        if (ticked) {
            return;
        }
        elapsed += pSecondsElapsed;
        if (elapsed >= this.interval) {
            // Keeps the overshoot: with interval 2, updates of 1.5 and 0.7 leave 0.2, which reset
            // then drops.
            elapsed -= this.interval;
            ticked = true; // one-shot: stops by itself, wherever it is registered
            callback.onTick();
        }
    }

    @Override
    public final void reset() {
        elapsed = 0;
        ticked = false;
    }

    /**
     * Called by Timer once its accumulated time reaches the interval.
     */
    public interface ITimerCallback {
        void onTick();
    }

}
