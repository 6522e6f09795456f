/*
 * When an entity modifier starts, builds a repeating modifier bound to BlinkListener, stores it in
 * the enemy's blinkHandler and attaches it to bodySprite; the finish callback does nothing.
 */
package com.stfalcon.galaxyrecon.enemy;

final class BlinkStartListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    BlinkStartListener(BaseEnemy2 be) {
        this.enemy = be;
    }

    @Override
    public final void a(final Object entity) {
        enemy.blinkHandler = new org.andengine.b.b.b.b_2(0.2f, true, new BlinkListener(this));
        enemy.bodySprite.a(enemy.blinkHandler);
    }

    @Override
    public final void a(org.andengine.e.i.f event, final Object entity) {

    }
}
