/*
 * Touch handler for a ConfirmReplayGameMenuScene that calls the scene's onPause on any touch and
 * always reports the touch as consumed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class BackKeyListener implements TouchHandler {
    final ConfirmReplayGameMenuScene owner;

    BackKeyListener(ConfirmReplayGameMenuScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        owner.onPause();
        return true;
    }
}
