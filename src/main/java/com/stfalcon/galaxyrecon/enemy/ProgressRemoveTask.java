/*
 * Runnable that calls d() on the weapon copy held by its ProgressListener.
 */
package com.stfalcon.galaxyrecon.enemy;

final class ProgressRemoveTask implements Runnable {
    final ProgressListener listener;

    ProgressRemoveTask(ProgressListener plis) {
        this.listener = plis;
    }

    @Override
    public final void run() {
        listener.sprite.d();
    }
}
