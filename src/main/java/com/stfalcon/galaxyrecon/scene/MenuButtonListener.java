/*
 * Touch handler for the results screen's menu button: it asks SceneManager to unload back to the
 * menu and always reports the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class MenuButtonListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    MenuButtonListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 touch) {
        SceneManager.getInstance().unloadToMenu();
        return true;
    }

}
