package com.stfalcon.galaxyrecon;

/**
 * First-run check: when the newest version code (a string resource) is newer than the installed
 * one, opens the store page to update. Then offers the daily reward if it is due.
 */
final class VersionCheckTask implements Runnable {

    final GalaxyReconApp app;

    VersionCheckTask(GalaxyReconApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void run() {
        if (GalaxyReconApp.isNewerVersion(app.getString(R.string.latest_version_code))) {
            GalaxyReconApp.rateApp();
        }
        GalaxyReconApp.sendPendingRequest();
    }

}
