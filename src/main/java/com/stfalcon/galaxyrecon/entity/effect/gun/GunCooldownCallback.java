/*
 * Reload callback for one MucusBoss gun: after passing its timer to boss.b, it refills that gun's
 * cooldownTicks to magazineSize and marks both the gun and the boss ready.
 */
package com.stfalcon.galaxyrecon.entity.effect.gun;

final class GunCooldownCallback implements org.andengine.b.b.b.a_2 {
    final MucusBoss boss;
    final int gun;
    GunCooldownCallback(MucusBoss  mb, int i) {
        gun = i;
        boss = mb;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 gc) {
        boss.b(gc);
        boss.cooldownTicks[gun] = boss.magazineSize;
        boss.ready = true;
        boss.gunReady[gun] = true;
    }
}
