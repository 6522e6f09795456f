/*
 * Touch area created by LevelScene with camera.j() and camera.k() as its two position arguments.
 * It calls the owner's show() only for events that pass g(), and only those events report true.
 */
package com.stfalcon.galaxyrecon.scene;

final class BackButton extends org.andengine.c.b.a_2 {

    final LevelScene owner;

    BackButton(final LevelScene owner, final float pCenterX, final float pCenterY,
               final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(0.0F, pCenterX, pCenterY, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                           final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.g()) {
            owner.show();
            return true;
        }
        return false;
    }
}
