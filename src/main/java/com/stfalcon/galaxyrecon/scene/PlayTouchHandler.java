/*
 * Touch handler that calls ar() on the scene's actionButton, calls p(1.0F) on it, and opens a new
 * BuyGoldScene through setChildLayer. Every touch is consumed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PlayTouchHandler implements TouchHandler {

    final BaseScene scene;

    PlayTouchHandler(final BaseScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final boolean onTouch(final org.andengine.input.a.a_2 pSceneTouchEvent) {
        scene.actionButton.ar();
        scene.actionButton.p(1.0F);
        scene.setChildLayer(new BuyGoldScene());
        return true;
    }
}
