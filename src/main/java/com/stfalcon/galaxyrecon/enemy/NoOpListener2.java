package com.stfalcon.galaxyrecon.enemy;

/**
 * Listener if nothing else needs to be done.
 */
final class NoOpListener2 implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    NoOpListener2(BaseEnemy2 baseEnemy2) {
        this.enemy = baseEnemy2;
    }

    /**
     * Both callbacks are empty, and the enemy reference is stored but never used.
     */
    @Override
    public final void a(final Object pEntity) {
    }

    @Override
    public final void a(org.andengine.e.i.f event, final Object entity) {
    }
}
