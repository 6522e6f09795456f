package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;

import org.andengine.c.c_2;

/**
 * Only the two-argument callback does work. It removes exactly what UpdateScene.initScene added to
 * touchScene, then sends any pending request.
 */
final class ExitUpdateListener implements org.andengine.c.a.g {
    final UpdateScene owner;
    ExitUpdateListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public void a(Object item) {

    }

    @Override
    public void a(org.andengine.e.i.f pMod, Object pItem) {
        // Each removal must match an add in initScene. The background is removed through both
        // overloads, as it was added.
        owner.touchScene.b((org.andengine.c.c.d) owner.background);
        owner.touchScene.b((org.andengine.c.c.d) owner.panel);
        owner.touchScene.b((org.andengine.c.c.d) owner.installButton);
        owner.touchScene.b((org.andengine.c.c.d) owner.extraButton);
        owner.touchScene.b((org.andengine.c.c.d) owner.closeButton);
        owner.touchScene.b((c_2) owner.background);
        owner.ab.I();
        owner.ab.c_(true);
        GalaxyReconApp.getInstance().sendPendingRequest();
    }
}
