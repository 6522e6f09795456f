/*
 * Sprite for the pause panel's exit control. When the event's g() is true, it opens a
 * ConfirmLeavingGameScene2 child layer on the owning PauseScene.
 */
package com.stfalcon.galaxyrecon.scene;

final class ExitTouchArea extends org.andengine.c.e.e {

    final PauseScene scene;

    ExitTouchArea(PauseScene pauseScene, float pY, org.andengine.opengl.c.c.b_2 pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(0, pY, pTextureRegion, pVertexBufferObjectManager);
        scene = pauseScene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.g()) {
            scene.setChildLayer(new ConfirmLeavingGameScene2());
        }
        // Returns false even after opening the layer, so the event is never reported as consumed.
        return false;
    }

}
