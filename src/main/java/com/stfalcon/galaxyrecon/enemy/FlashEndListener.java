/*
 * Finish listener for the damage flash fade set up in AbstractShooter.applyDamageEffects; when the
 * fade ends it queues a FlashRemoveTask on the engine, which disposes the flash stored here rather
 * than the callback argument.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class FlashEndListener implements org.andengine.c.a.g {
    final AbstractShooter shooter;
    final org.andengine.c.e.e entity;

    FlashEndListener(AbstractShooter enclObj, org.andengine.c.e.e t) {
        this.shooter = enclObj;
        this.entity = t;
    }

    @Override
    public final void a(Object ent) {
        // Do nothing
    }

    @Override
    public final void a(org.andengine.e.i.f event, Object pVertexBufferObjectManager) {
        ResourceManager.getInstance().engine.a(new FlashRemoveTask(this));
    }
}
