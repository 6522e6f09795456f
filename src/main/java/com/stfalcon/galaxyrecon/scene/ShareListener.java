/*
 * Touch handler behind the results screen's Twitter-textured button; it calls
 * GalaxyReconApp.shareOnTwitter and always reports the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ShareListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    ShareListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        GalaxyReconApp.shareOnTwitter();
        return true;
    }

}
