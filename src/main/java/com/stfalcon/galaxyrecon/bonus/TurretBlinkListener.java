/*
 * Callback that startBlink hands to the turret sprite's b: a() calls the sprite's c(true) and b()
 * calls c(false), the value initSprite sets; the loop and handler callbacks do nothing.
 */
package com.stfalcon.galaxyrecon.bonus;

final class TurretBlinkListener implements org.andengine.c.e.b_2 {
    final Turret turret;

    TurretBlinkListener(Turret turret) {
        this.turret = turret;
    }

    @Override
    public final void a() {
        this.turret.sprite.c(true);
    }

    @Override
    public final void a(int pLoopCount) {
    }

    @Override
    public final void b() {
        this.turret.sprite.c(false);
    }

    @Override
    public final void a(org.andengine.c.e.a_2 pPhysicsHandler) {
    }
}
