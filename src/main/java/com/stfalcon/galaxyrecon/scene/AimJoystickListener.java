/*
 * Turns aim-stick readings into a player heading for GameScene while player.u() holds and the game
 * isn't paused, and keeps the owner's shared rotating flag in step with whether the heading is
 * still changing.
 */
package com.stfalcon.galaxyrecon.scene;

final class AimJoystickListener implements org.andengine.b.a.a.a.b_2 {
    final GameScene owner;

    AimJoystickListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public final void a(float pX, float pY) {
        if (owner.player.u() && !owner.paused) {
            // A centred stick (0,0) calls player.s() instead of computing an angle, since atan2 of
            // zero offsets gives no direction.
            if ((pX == 0) && (pY == 0)) {
                owner.player.s();
            } else {
                final float newAngle = org.andengine.e.h.a_2.a((float) Math.atan2(pX, -pY));
                // oldAngle is read before the new heading is stored, so the change can be measured
                // below; the stored heading is newAngle minus 90.
                final float oldAngle = owner.player.i();
                owner.player.c(newAngle - 90);
                // The flag turns on when the angle moved more than 0.001 since the last call and
                // off when it moved less; otherwise it keeps its value.
                if (!owner.rotating && Math.abs(newAngle - oldAngle) > 0.001f) {
                    owner.rotating = true;
                } else if (owner.rotating && Math.abs(newAngle - oldAngle) < 0.001f) {
                    owner.rotating = false;
                }
                owner.player.n();
            }
        }
    }
}
