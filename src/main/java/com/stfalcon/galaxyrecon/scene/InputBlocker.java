/*
 * An entity built from its BuyGoldScene plus an x, y and vertex manager, with a leading 0 passed
 * up to the parent constructor. Its touch callback returns true for every event, whatever the
 * local coordinates.
 */
package com.stfalcon.galaxyrecon.scene;

final class InputBlocker extends org.andengine.c.b.a_2 {
    final BuyGoldScene scene;

    InputBlocker(BuyGoldScene scene, float x, float y, org.andengine.opengl.d.e vertexManager) {
        super(0.0f, x, y, vertexManager);
        this.scene = scene;
    }

    // Consumes every touch so nothing underneath reacts
    @Override
    public final boolean a(org.andengine.input.a.a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return true;
    }
}
