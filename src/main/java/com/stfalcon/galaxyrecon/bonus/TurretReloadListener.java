/*
 * Timer callback that tryFire registers once the magazine empties; it passes the handler to the
 * turret's b, then rearms the turret.
 */
package com.stfalcon.galaxyrecon.bonus;

final class TurretReloadListener implements org.andengine.b.b.b.a_2 {
    final Turret turret;

    TurretReloadListener(Turret turret) {
        this.turret = turret;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        this.turret.b(pTimerHandler);

        // Refills from the current magazineSize, so a multiplier applied since the last reload
        // takes effect here.
        this.turret.shotsLeft = this.turret.magazineSize;
        this.turret.ready = true;
    }
}
