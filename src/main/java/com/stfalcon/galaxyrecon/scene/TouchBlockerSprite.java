/*
 * Body of InfoMenuScene's info panel. Its touch override returns true for every event, so taps on
 * the panel are consumed without effect. The close and upgrade buttons are separate children of
 * the panel and have their own handlers.
 */
package com.stfalcon.galaxyrecon.scene;

final class TouchBlockerSprite extends org.andengine.c.e.e {

    final InfoMenuScene infoMenu;

    TouchBlockerSprite(final InfoMenuScene infoMenu, final float pX, final float pY,
                       final org.andengine.opengl.c.c.b_2 pTextureRegion,
                       final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.infoMenu = infoMenu;
    }

    @Override
    public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                           final float pTouchAreaLocalY) {
        return true;
    }

}
