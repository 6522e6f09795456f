/*
 * Runnable posted by ExplodeEndListener; it calls d() on the sprite held by that listener.
 */
package com.stfalcon.galaxyrecon.enemy;

final class ExplodeEndTask implements Runnable {
    final ExplodeEndListener listener;

    ExplodeEndTask(ExplodeEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.sprite.d();
    }
}
