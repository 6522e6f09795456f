/*
 * Touch handler the results screen attaches to its Facebook-textured button; it calls
 * GalaxyReconApp.shareOnFacebook and always reports the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class QuitListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    QuitListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        GalaxyReconApp.shareOnFacebook();
        return true;
    }

}
