/*
 * Listener whose callbacks both do nothing, for use where one must be passed but no reaction is
 * needed.
 */
package com.stfalcon.galaxyrecon.enemy;

final class NoOpListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    NoOpListener(BaseEnemy2 enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.e.i.f modifier, Object item) {
    }
}
