/*
 * Marks the enemy stunned and calls BaseEnemy2.onStunStart when the modifier starts, then clears
 * the flag when it finishes; SwarmSpawner.onUpdate stops spawning while the flag is set.
 */
package com.stfalcon.galaxyrecon.enemy;

final class StunListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    StunListener(BaseEnemy2 be) {
        this.enemy = be;
    }

    @Override
    public final void a(final Object entity) {
        enemy.stunned = true;
        BaseEnemy2.onStunStart(enemy);
    }

    @Override
    public final void a(org.andengine.e.i.f event, final Object entity) {
        enemy.stunned = false;
    }
}
