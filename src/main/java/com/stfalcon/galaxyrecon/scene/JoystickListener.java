/*
 * Movement-stick listener for GameScene. While player.u() holds and the game isn't paused, it
 * turns the reading into a vector through GameScene.access$2500 and passes it to player.a. It also
 * keeps the shared moving flag in step, calling player.l when movement starts and player.m when it
 * stops.
 */
package com.stfalcon.galaxyrecon.scene;

import com.badlogic.gdx.math.Vector2;

final class JoystickListener implements org.andengine.b.a.a.a.b_2 {
    final GameScene owner;
    final int startX;
    final int startY;

    JoystickListener(GameScene gameScene, int x, int y) {
        owner = gameScene;
        startX = x;
        startY = y;
    }

    @Override
    public final void a(float pX, float pY) {
        if (owner.player.u() && !owner.paused) {
            // A reading equal to the start coordinates given at construction is ignored.
            if ((startX == pX) && (startY == pY)) {
                return;
            }
            final Vector2 vPos = GameScene.access$2500(owner, pX, pY);

            // Components within ±1 on both axes send a zero vector, e.g. (0.6, -0.9) sends (0, 0).
            if (Math.abs(vPos.x) > 1 || Math.abs(vPos.y) > 1) {
                owner.player.a(vPos);
            } else {
                owner.player.a(new Vector2(0, 0));
            }
            // The moving flag tests vPos itself, not the zeroed vector, so (0.6, -0.9) still
            // counts as moving.
            if (!owner.moving && (Math.abs(vPos.x) > 0.001f
                    || Math.abs(vPos.y) > 0.001f)) {
                owner.player.l();
                owner.moving = true;
            } else if (owner.moving && Math.abs(vPos.x) < 0.001f
                    && Math.abs(vPos.y) < 0.001f) {
                owner.player.m();
                owner.moving = false;
            }
        }
    }
}
