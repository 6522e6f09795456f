/*
 * Timer callback that removes PunchingBagEnemy's 15-point speed boost and calls b with the
 * handler. It also lets the next charge play its sound again.
 */
package com.stfalcon.galaxyrecon.enemy;

final class SpeedResetCallback implements org.andengine.b.b.b.a_2 {
    final PunchingBagEnemy enemy;

    SpeedResetCallback(PunchingBagEnemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 handler) {
        enemy.speed -= 15;
        enemy.b(handler);
        enemy.hitSoundPlayed = false;
    }
}
