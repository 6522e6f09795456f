/*
 * Pause area for GameScene that tracks a press across one gesture and opens the pause menu when
 * the press ends without having strayed from the middle half of the area. Pausing needs
 * player.u(), no pending game over, and either no tutorial or tutorial stage 4.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

final class GameTouchArea extends org.andengine.c.e.e {
    public boolean pressed;
    final GameScene owner;

    GameTouchArea(GameScene gameScene, float x, float y, float width, float height,
                  org.andengine.opengl.c.c.b_2 textureRegion,
                  org.andengine.opengl.d.e vbo) {
        super(x, y, width, height, textureRegion, vbo);
        owner = gameScene;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent, float x, float y) {
        boolean handled = false;
        // An f() event starts a press.
        if (touchEvent.f()) {
            pressed = true;
        }
        // An h() event with x outside 25–75% of the touch area's V() or y outside 25–75% of its
        // ac() cancels the press; e.g. with V() 200, x must stay between 50 and 150.
        if (touchEvent.h() && (
                x > owner.touchArea
                        .V() * 0.75f
                        || x < owner.touchArea
                        .V() * 0.25f
                        || y > owner.touchArea.ac() * 0.75f
                        || y < owner.touchArea
                        .ac() * 0.25f)) {
            pressed = false;
        }
        // An i() event always cancels the press.
        if (touchEvent.i()) {
            Log.v(GameScene.TAG5, "outside " + owner.stage);
            pressed = false;
        }
        // A g() event ends the press; if pausing isn't allowed, pressed stays true and the event
        // is not handled.
        if (touchEvent.g() && pressed) {
            Log.v(GameScene.TAG5, "pause " + owner.stage);
            if (owner.getPlayer().u() && !owner.gameOverPending
                    && (!owner.isTutorial
                    || owner.stage == 4)
            ) {
                owner.showPauseMenu();
                pressed = false;
                handled = true;
            }
        }
        return handled;
    }
}
