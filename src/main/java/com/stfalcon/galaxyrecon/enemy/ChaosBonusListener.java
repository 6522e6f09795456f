/*
 * When the chaos modifier finishes, it is detached from the enemy, targeting is restored to the
 * opposite of reversed, chaosActive is cleared and CHAOS_BONUS is stopped.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.bonus.BonusType;

final class ChaosBonusListener implements org.andengine.b.b.b.a_2 {
    final BaseEnemy2 enemy;

    ChaosBonusListener(BaseEnemy2 baseEnemy2) {
        this.enemy = baseEnemy2;
    }

    @Override
    public void a(org.andengine.b.b.b.b_2 pRandomModifier) {
        enemy.b(pRandomModifier);

        enemy.setTargeting(!enemy.reversed);
        enemy.chaosActive = false;

        enemy.stopBonus(BonusType.CHAOS_BONUS);
    }
}
