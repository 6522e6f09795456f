package com.stfalcon.galaxyrecon.scene;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

/**
 * The install button calls rateApp and then sends an analytics event. The event's label holds the
 * version code and its value holds the selected level index.
 */
final class InstallClickListener implements TouchHandler {
    final UpdateScene owner;

    InstallClickListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 event) {
        GalaxyReconApp.rateApp();
        EasyTracker.getInstance(GameActivity.getInstance())
            .send(MapBuilder.createEvent("Install", "Google Play", "Version code " + GalaxyReconApp.getVersionCode(), Long.valueOf(GameDataManager.getInstance().getSelectedLevelIndex())).build());
        return true;
    }
}
