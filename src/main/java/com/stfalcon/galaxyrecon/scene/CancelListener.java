/*
 * Close-button handler for ConfirmLeavingGameScene. Each touch calls the scene's onPause, which
 * runs closeWithFade, and returns true.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class CancelListener
implements TouchHandler {
    final ConfirmLeavingGameScene owner;

    CancelListener(ConfirmLeavingGameScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        owner.onPause();
        return true;
    }
}
