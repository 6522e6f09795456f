/*
 * Runs after a page fade. It calls d() on the current levelContainer, then layoutLevels(), which
 * builds a new container for the page at pageStart.
 */
package com.stfalcon.galaxyrecon.scene;

final class LevelLayoutRunnable
        implements Runnable {
    final LevelLayoutCallback callback;

    LevelLayoutRunnable(LevelLayoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.owner.levelContainer.d();
        this.callback.owner.layoutLevels();
    }
}
