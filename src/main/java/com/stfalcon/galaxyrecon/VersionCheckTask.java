package com.stfalcon.galaxyrecon;

import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.scenes.UpdateScene;

/**
 * First-run check: when the newest version code (a string resource) is newer than the installed
 * one, sets the update prompt over the current scene; its close then offers the daily reward.
 * Otherwise the daily reward is offered at once, if it is due.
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
            SceneManager.getInstance().getCurrentScene().setChildScene(new UpdateScene());
        } else {
            GalaxyReconApp.sendPendingRequest();
        }
    }

}
