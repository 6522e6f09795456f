package com.stfalcon.galaxyrecon.scenes;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.base.ButtonWithEffect;

import org.andengine.input.touch.TouchEvent;

/**
 * The install button calls rateApp and then sends an analytics event. The event's label holds the
 * version code and its value holds the current level index.
 */
final class InstallClickListener implements ButtonWithEffect.TouchListener {
    final UpdateScene owner;

    InstallClickListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public boolean touch(TouchEvent event) {
        GalaxyReconApp.rateApp();
        EasyTracker.getInstance(GameActivity.getInstance())
            .send(MapBuilder.createEvent("Install", "Google Play", "Version code " + GalaxyReconApp.getVersionCode(), Long.valueOf(ProgressManager.getInstance().getCurrentLevelIndex())).build());
        return true;
    }
}
