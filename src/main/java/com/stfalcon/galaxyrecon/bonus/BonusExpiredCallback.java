/*
 * Timer callback that Enemy.activate builds for untimed bonuses: it passes its handler to the
 * scene's b, strips the bonus from the player, and clears that type's entry.
 */
package com.stfalcon.galaxyrecon.bonus;

import java.util.HashMap;

final class BonusExpiredCallback implements org.andengine.b.b.b.a_2 {
    final Enemy enemy;
    final HashMap map;

    BonusExpiredCallback(Enemy enemy, HashMap map) {
        this.enemy = enemy;
        this.map = map;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        enemy.game.b(pTimerHandler);
        enemy.game.getPlayer().removeBonus(enemy.getBonusType());
        // The key stays mapped to null, which activate and extendBonusTimer read as no pending
        // timer.
        map.put(enemy.getBonusType(), null);
    }
}
