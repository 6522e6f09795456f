/*
 * Overlay for ConfirmLeavingGameScene, built from 0.0F with the given width and height. Its a(...)
 * override calls the scene's onPause for every touch, which runs closeWithFade, and returns true.
 */
package com.stfalcon.galaxyrecon.scene;

final class DismissOverlay
extends org.andengine.c.b.a_2 {
    final ConfirmLeavingGameScene owner;

    DismissOverlay(ConfirmLeavingGameScene scene, float width, float height, org.andengine.opengl.d.e vbo) {
        super(0.0F, width, height, vbo);
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float touchX,
            float touchY) {
        owner.onPause();
        return true;
    }
}
