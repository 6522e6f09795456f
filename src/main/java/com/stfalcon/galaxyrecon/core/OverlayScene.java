/*
 * Copy of a scene that TransitionHelper.attachOverlay places, built from the wrapped scene's aa(),
 * ab() and aC(). The constructor changes one setting on the wrapped scene and d() reverses it,
 * while touches are forwarded to the wrapped scene. A forwarded touch that the wrapped scene
 * accepts restarts the fade on TransitionHelper.overlayScene, unless skipTransition is set.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.base.ButtonSprite;

final class OverlayScene extends org.andengine.c.e.e {
    org.andengine.c.e.e wrappedScene;

    public OverlayScene(org.andengine.c.e.e scene) {
        super(scene.aa(), scene.ab(), scene.aC(), ResourceManager.getInstance().vertexBufferManager);
        this.wrappedScene = scene;
        f(TransitionHelper.childTag);
        if (this.wrappedScene instanceof ButtonSprite) {
            ((ButtonSprite) this.wrappedScene).releasedScale = 1.0F;
        } else {
            this.wrappedScene.c(false);
        }
    }

    @Override
    public final boolean d() {
        // Called by clearOverlays before super.d(). On a ButtonSprite it sets releasedScale to
        // pressedScale; on any other scene it passes true to c.
        if (this.wrappedScene instanceof ButtonSprite) {
            ((ButtonSprite) this.wrappedScene).releasedScale = ((ButtonSprite) this.wrappedScene).pressedScale;
        } else {
            this.wrappedScene.c(true);
        }
        return super.d();
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean result = false;
        if (this.wrappedScene.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
            result = true;
            if (!TransitionHelper.skipTransition) {
                TransitionHelper.restartFade(TransitionHelper.overlayScene);
            }
        }
        return result;
    }
}
