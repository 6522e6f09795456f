/*
 * Runnable posted by HitEndListener that calls d() on the listener's stored sprite.
 */
package com.stfalcon.galaxyrecon.enemy;

final class HitEndTask implements Runnable {
    final HitEndListener listener;

    HitEndTask(HitEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.sprite.d();
    }
}
