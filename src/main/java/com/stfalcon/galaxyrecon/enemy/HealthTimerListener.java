/*
 * Listener for an enemy's damage effect. a(sprite) drains 7 health on each call, and once health
 * is below 1 it ends the effect and kills the enemy with no cause. b() ends the effect without
 * killing.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.bonus.Combatant;

final class HealthTimerListener implements org.andengine.c.e.b_2 {
    final BaseEnemy2 enemy;

    HealthTimerListener(BaseEnemy2 enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int frame) {
    }

    @Override
    public final void a(org.andengine.c.e.a_2 sprite) {
        // Each loop of the damage effect takes some health
        enemy.health -= 7.0F;
        // E.g. health 20 drops to 13, then 6, then -1, and that third call kills.
        if (enemy.getHealth() >= 1.0F) {
            return;
        }
        enemy.game.effectPool.recycle(enemy.damageEffect);
        enemy.damageEffectActive = false;
        enemy.onDamageEffectEnd();
        enemy.die((Combatant) null);
    }

    @Override
    public final void b() {
        enemy.game.effectPool.recycle(enemy.damageEffect);
        enemy.damageEffectActive = false;
        enemy.onDamageEffectEnd();
    }
}
