/*
 * Runnable posted by MoveEndListener; it calls d() on that listener's sprite.
 */
package com.stfalcon.galaxyrecon.enemy;

final class MoveEndTask implements Runnable {
    final MoveEndListener listener;

    MoveEndTask(MoveEndListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.sprite.d();
    }
}
