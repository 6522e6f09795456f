/*
 * Layer that TransitionHelper.attachOverlay builds for each OverlayScene copy. Its touch override
 * returns true for every event, and its o_ and l_ overrides each attach a 0.1F modifier running
 * between 0 and TransitionHelper.fadeAlpha, in opposite directions.
 */
package com.stfalcon.galaxyrecon.core;

final class OverlayLayer extends org.andengine.c.b.a_2 {
    OverlayLayer(float cameraWidth, float cameraHeight, org.andengine.opengl.d.e pSpriteVertexBufferObjectManager) {
        super(0.0F, cameraWidth, cameraHeight, pSpriteVertexBufferObjectManager);
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return true;
    }

    @Override
    public final void o_() {
        super.o_();
        a(new org.andengine.c.a.a_2(0.1F, 0.0F, TransitionHelper.fadeAlpha));
    }

    @Override
    public final void l_() {
        a(new org.andengine.c.a.a_2(0.1F, TransitionHelper.fadeAlpha, 0.0F));
        super.l_();
    }
}
