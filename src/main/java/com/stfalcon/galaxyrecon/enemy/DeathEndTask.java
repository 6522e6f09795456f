/*
 * Runnable posted by DeathEndListener that calls d() on the listener's stored sprite.
 */
package com.stfalcon.galaxyrecon.enemy;

final class DeathEndTask implements Runnable {
    final DeathEndListener listener;

    DeathEndTask(DeathEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.sprite.d();
    }
}
