/*
 * Callback that extendBonusTimer installs in place of the expiry timer. It passes the handler to
 * the scene's b, removes the player's bonus and nulls the type's entry.
 */
package com.stfalcon.galaxyrecon.bonus;

import java.util.HashMap;

final class BonusLengthenedCallback implements org.andengine.b.b.b.a_2 {
    final Enemy enemy;
    final HashMap map;

    BonusLengthenedCallback(Enemy enemy, HashMap map) {
        this.enemy = enemy;
        this.map = map;
    }

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        enemy.game.b(pTimerHandler);
        enemy.game.getPlayer().removeBonus(enemy.getBonusType());
        map.put(enemy.getBonusType(), null);
    }
}
