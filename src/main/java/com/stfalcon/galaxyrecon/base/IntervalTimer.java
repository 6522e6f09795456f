package com.stfalcon.galaxyrecon.base;

/**
 * Adds up frame time and fires the callback once the total reaches interval seconds.
 */
public final class IntervalTimer implements org.andengine.b.b.c {

    private float elapsed;
    private float interval;

    private TimerCallback callback;


    public IntervalTimer(float interval, TimerCallback callback) {
        this.interval = interval;
        this.callback = callback;
    }

    public final float getElapsed() {
        return elapsed;
    }

    @Override
    public final void b(float pSecondsElapsed) {
        elapsed += pSecondsElapsed;
        if (elapsed >= this.interval) {
            // Subtracting keeps the overshoot. With interval 1.0 and elapsed 1.3, 0.3 is left.
            elapsed -= this.interval;
            callback.onInterval();

            com.stfalcon.galaxyrecon.scene.GameScene.attachCamera().b(this); // self destroy
        }
    }

    @Override
    public final void k_() {
        elapsed = 0;
    }

}
