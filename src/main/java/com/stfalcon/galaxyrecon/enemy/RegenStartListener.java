/*
 * On modifier start, zeroes the enemy's alpha and then attaches a repeating modifier bound to
 * RegenListener, kept in regenHandler, so alpha climbs back from 0 toward 1.
 */
package com.stfalcon.galaxyrecon.enemy;

final class RegenStartListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    RegenStartListener(BaseEnemy2 be) {
        this.enemy = be;
    }

    @Override
    public final void a(final Object entity) {
        enemy.alpha = 0f;

        enemy.regenHandler = new org.andengine.b.b.b.b_2(0.2f, true, new RegenListener(this));
        enemy.bodySprite.a(enemy.regenHandler);
    }

    @Override
    public final void a(org.andengine.e.i.f event, final Object entity) {
    }
}
