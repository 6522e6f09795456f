/*
 * Touch handler for the leave popup's yes button that calls onReviveRequest on what
 * GameScene.attachCamera() returns and reports the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ConfirmLeavingYesListener implements TouchHandler {
    final ConfirmLeavingGameScene2 owner;

    ConfirmLeavingYesListener(ConfirmLeavingGameScene2 scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 t) {
        GameScene.attachCamera().onReviveRequest();
        return true;
    }
}
