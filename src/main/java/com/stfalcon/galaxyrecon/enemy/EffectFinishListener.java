/*
 * Modifier listener whose finish callback casts the finished entity to c_2 and queues an
 * EffectDisposeTask on the engine, so the disposal runs from the engine queue rather than inside
 * the callback.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import org.andengine.c.c_2;

final class EffectFinishListener implements org.andengine.c.a.g {
    final BaseEnemy2 enemy;

    EffectFinishListener(BaseEnemy2 baseEnemy2) {
        this.enemy = baseEnemy2;
    }

    @Override
    public final void a(Object ent) {
    }

    @Override
    public final void a(org.andengine.e.i.f event, Object ent) {
        final c_2 effect = (c_2) ent;
        ResourceManager.getInstance().engine.a(new EffectDisposeTask(this, effect));
    }
}
