/*
 * Touch handler for the popup's no button that calls the scene's onPause for any event and reports
 * it as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ConfirmLeavingCancelListener implements TouchHandler {
    final ConfirmLeavingGameScene2 owner;

    ConfirmLeavingCancelListener(ConfirmLeavingGameScene2 scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 t) {
        owner.onPause();
        return true;
    }
}
