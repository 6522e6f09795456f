/*
 * Completion listener whose two-argument a method queues an ExplodeEndTask on the engine. That
 * task then calls d() on the stored sprite, and the one-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class ExplodeEndListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;
    final org.andengine.c.e.e sprite;

    ExplodeEndListener(BaseEnemy2 enemy, org.andengine.c.e.e sprite) {
        this.enemy = enemy;
        this.sprite = sprite;
    }

    @Override
    public final void a(Object item) {
    }

    @Override
    public final void a(org.andengine.e.i.f modifier, Object item) {
        ResourceManager.getInstance().engine.a(new ExplodeEndTask(this));
    }
}
