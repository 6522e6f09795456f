/*
 * Dialog box sprite of the leave-confirmation popup, placed at the given position. Its touch
 * handler returns true for every event, so touches on the box are reported as handled.
 */
package com.stfalcon.galaxyrecon.scene;

final class ConfirmLeavingDialog extends org.andengine.c.e.e {
    final ConfirmLeavingGameScene2 owner;

    ConfirmLeavingDialog(ConfirmLeavingGameScene2 scene, float x, float y, org.andengine.opengl.c.c.b_2 textureRegion, org.andengine.opengl.d.e vertexBufferObject) {
        super(x, y, textureRegion, vertexBufferObject);
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        return true;
    }
}
