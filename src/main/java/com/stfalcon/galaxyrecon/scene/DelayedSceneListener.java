/*
 * Listener that DelayedSceneSwap passes to entity.a(50L, ...). All callbacks are empty except the
 * one that receives the entity itself, which calls d() on it.
 */
package com.stfalcon.galaxyrecon.scene;

final class DelayedSceneListener implements org.andengine.c.e.b_2 {

    final DelayedSceneSwap task;

    DelayedSceneListener(final DelayedSceneSwap task) {
        super();
        this.task = task;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(final int count) {
    }

    @Override
    public final void a(final org.andengine.c.e.a_2 pool) {
        pool.d();
    }

    @Override
    public final void b() {
    }
}
