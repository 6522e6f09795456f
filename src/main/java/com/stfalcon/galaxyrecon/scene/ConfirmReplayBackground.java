/*
 * Full-screen backdrop of the replay-confirmation popup whose touch handler returns true for every
 * event, so each touch on it is reported as handled.
 */
package com.stfalcon.galaxyrecon.scene;

final class ConfirmReplayBackground extends org.andengine.c.b.a_2 {
    final ConfirmReplayGameMenuScene owner;

    ConfirmReplayBackground(ConfirmReplayGameMenuScene scene, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0, width, height, vertexBufferObjectManager);
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        return true;
    }
}
