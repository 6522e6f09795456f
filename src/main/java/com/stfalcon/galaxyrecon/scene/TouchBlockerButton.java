/*
 * InfoMenuScene's translucent backdrop. Its touch override returns true for every event and does
 * nothing else, so touches landing on it count as handled with no effect. The stored infoMenu is
 * not read here.
 */
package com.stfalcon.galaxyrecon.scene;

final class TouchBlockerButton extends org.andengine.c.b.a_2 {

    final InfoMenuScene infoMenu;

    TouchBlockerButton(final InfoMenuScene infoMenu, final float pCenterX, final float pCenterY,
                       final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(0.0F, pCenterX, pCenterY, pVertexBufferObjectManager);
        this.infoMenu = infoMenu;
    }

    @Override
    public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                           final float pTouchAreaLocalY) {
        return true;
    }

}
