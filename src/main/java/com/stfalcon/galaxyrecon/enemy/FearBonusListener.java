/*
 * Timer callback that ends the fear effect when its interval fires, clearing fearActive and
 * stopping FEAR_BONUS on the enemy.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.base.TimerCallback;

final class FearBonusListener implements TimerCallback {
    final BaseEnemy2 enemy;

    FearBonusListener(BaseEnemy2 enemy) {
        this.enemy = enemy;
    }

    @Override
    public void onInterval() {
        enemy.fearActive = false;
        enemy.stopBonus(BonusType.FEAR_BONUS);
    }
}
