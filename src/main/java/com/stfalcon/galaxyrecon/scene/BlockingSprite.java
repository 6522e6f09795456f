/*
 * Subclass of org.andengine.c.e.e that ConfirmLeavingGameScene uses as its dialog panel. It adds
 * only a reference to that scene and an a(...) override.
 */
package com.stfalcon.galaxyrecon.scene;

final class BlockingSprite
extends org.andengine.c.e.e {
    final ConfirmLeavingGameScene owner;

    BlockingSprite(ConfirmLeavingGameScene scene, float x, float y,
            org.andengine.opengl.c.c.b_2 textureRegion, org.andengine.opengl.d.e vbo) {
        super(x, y, textureRegion,
                vbo);
        owner = scene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float touchX,
            float touchY) {
        // Returns true for every touch event, whatever its coordinates.
        return true;
    }
}
