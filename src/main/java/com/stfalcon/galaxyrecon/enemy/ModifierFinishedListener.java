/*
 * When the pulse modifier finishes, removes it from the target TimedEffect and schedules that
 * effect's removal, so the effect ends together with its modifier.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;

final class ModifierFinishedListener implements org.andengine.b.b.b.a_2 {
    final BaseEnemy2 enemy;
    final TimedEffect target;

    ModifierFinishedListener(BaseEnemy2 enemy, TimedEffect target) {
        this.enemy = enemy;
        this.target = target;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pPulseModifier) {
        target.b(pPulseModifier);
        target.scheduleRemoval();
    }
}
