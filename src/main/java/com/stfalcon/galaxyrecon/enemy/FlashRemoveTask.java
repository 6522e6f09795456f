/*
 * Runnable that calls d() on the flash entity held by its FlashEndListener.
 */
package com.stfalcon.galaxyrecon.enemy;

final class FlashRemoveTask implements Runnable {
    final FlashEndListener listener;

    FlashRemoveTask(FlashEndListener fel) {
        this.listener = fel;
    }

    @Override
    public final void run() {
        listener.entity.d();
    }
}
