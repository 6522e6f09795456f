/*
 * Handler for the pause panel's menu button. Every touch, whatever its kind, opens a
 * ConfirmReplayGameMenuScene child layer and reports the event handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class MenuClickListener implements TouchHandler {

    final PauseScene scene;

    MenuClickListener(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        scene.setChildLayer(new ConfirmReplayGameMenuScene());
        return true;
    }
}
