/*
 * attachTo passes this listener with the sprite's fade-in. Its two-argument a creates the shoot
 * timer, and the one-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.bonus;

final class ShootTimerListener implements org.andengine.c.a.g {
    final Enemy enemy;

    ShootTimerListener(Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a(final Object mPickedUp) {

    }

    @Override
    public final void a(final org.andengine.e.i.f pModifier, final Object mPickedUp) {
        enemy.createShootTimer();
    }
}
