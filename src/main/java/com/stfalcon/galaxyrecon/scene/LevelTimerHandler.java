/*
 * Runs when a level's hold timer fires. It passes the timer to owner.b, then starts fade-outs from
 * 1.0 to 0.0 over initialDuration / 3 (3.0 / 3 = 1.0) on the layer and on each sprite child. Only
 * the layer's fade carries LevelAdvanceHandler, so the level advances once, however many sprites
 * the layer has.
 */
package com.stfalcon.galaxyrecon.scene;

import android.opengl.GLES20;

final class LevelTimerHandler implements org.andengine.b.b.b.a_2 {

    final LevelScene owner;

    LevelTimerHandler(final LevelScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(final org.andengine.b.b.b.b_2 pTimerHandler) {
        // disable timer
        owner.b(owner.timer);
        // append fade out listener to scene caption
        owner.outroFade = new org.andengine.c.a.a_2(
                owner.initialDuration / 3.0f, 1.0f, 0.0f, new
                LevelAdvanceHandler(owner));
        // fade out all sprites
        owner.resetFade = new org.andengine.c.a.a_2(owner.initialDuration / 3.0f, 1.0f, 0.0f);
        owner.currentLayer.a(owner.outroFade);
        // Non-sprite children get no fade. Each sprite gets the GL_SRC_ALPHA blend setting and its
        // own modifier instance, matching the setup in showCurrentLevel.
        for (int i = 0; i < owner.currentLayer.aj(); ++i) {
            if (owner.currentLayer.i(i) instanceof org.andengine.c.e.e) {
                ((org.andengine.c.e.e) owner.currentLayer
                        .i(i)).j(GLES20.GL_SRC_ALPHA);
                // Each sprite child gets its own fade instance.
                owner.currentLayer.i(i).a(new org.andengine.c.a.a_2(
                        owner.initialDuration / 3.0f, 1.0f, 0.0f));
            }
        }
    }

}
