/*
 * Runs on the owner's activity after the page fade. It calls d() on the old container, then
 * layoutSurvivalLevels() to build the page at pageStart.
 */
package com.stfalcon.galaxyrecon.scene;

final class SurvivalLayoutRunnable
        implements Runnable {
    final SurvivalLayoutCallback callback;

    SurvivalLayoutRunnable(SurvivalLayoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.owner.container.d();
        this.callback.owner.layoutSurvivalLevels();
    }
}
