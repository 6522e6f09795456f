/*
 * Resume button handler. It clears overlays through TransitionHelper, then calls
 * PauseScene.onPause, which sets exiting and posts ReturnToMenuRunnable to the engine.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ResumeClickListener implements TouchHandler {

    final PauseScene scene;

    ResumeClickListener(PauseScene scene) {
        this.scene = scene;
    }


    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        TransitionHelper.clearOverlays();
        scene.onPause();
        return true;
    }
}
