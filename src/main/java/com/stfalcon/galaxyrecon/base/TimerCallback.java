package com.stfalcon.galaxyrecon.base;

/**
 * Called by IntervalTimer once its accumulated time reaches the interval.
 */
public interface TimerCallback {
    void onInterval();
}
