/*
 * Touch handler the results screen attaches to its restart-textured button; it calls
 * GalaxyReconApp.shareGame and always reports the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class RestartListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    RestartListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        GalaxyReconApp.shareGame();
        return true;
    }

}
