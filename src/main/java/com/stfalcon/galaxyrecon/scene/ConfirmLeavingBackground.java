/*
 * Full-screen backdrop of the leave-confirmation popup whose touch handler returns true for every
 * event, so each touch on it is reported as handled.
 */
package com.stfalcon.galaxyrecon.scene;

final class ConfirmLeavingBackground extends org.andengine.c.b.a_2 {
    final ConfirmLeavingGameScene2 owner;

    ConfirmLeavingBackground(ConfirmLeavingGameScene2 scene, float width, float height, org.andengine.opengl.d.e vertexBufferObject) {
        super(0, width, height, vertexBufferObject);
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        return true;
    }
}
