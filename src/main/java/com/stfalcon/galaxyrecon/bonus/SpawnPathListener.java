/*
 * Listener that spawn attaches to the sprite's first motion; its two-argument a then gives the
 * sprite a two-leg motion between the heights it was built with.
 */
package com.stfalcon.galaxyrecon.bonus;

final class SpawnPathListener implements org.andengine.c.a.g {
    final Enemy enemy;
    final org.andengine.c.a_2 entity;
    final float top, bottom;

    SpawnPathListener(Enemy enemy, org.andengine.c.a_2 entity, float top, float bottom) {
        this.enemy = enemy;
        this.entity = entity;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final void a(final Object mPickedUp) {
    }

    /**
     * From spawn's arguments, top is yDest and bottom is yDest - 10. The first leg runs from top
     * to bottom with moveEase, the second runs back with moveEaseReverse, and each lasts
     * spawnSpeed (0.45 by default).
     */
    @Override
    public final void a(final org.andengine.e.i.f pModifier, final Object mPickedUp) {
        // Endless vertical bobbing between the two heights
        entity.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
                new org.andengine.c.a.j(enemy.spawnSpeed,
                        enemy.sprite.aa(), enemy.sprite.aa(),
                        top, bottom,
                        enemy.moveEase),
                new org.andengine.c.a.j(enemy.spawnSpeed,
                        enemy.sprite.aa(), enemy.sprite.aa(),
                        bottom, top,
                        enemy.moveEaseReverse))));

    }
}
