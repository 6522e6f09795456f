/*
 * Shoot-timer callback from createShootTimer: outside tutorial mode it passes the timer to the
 * enemy's b and then calls pulseSprites.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.base.TimerCallback;

final class ReloadCallback implements TimerCallback {
    final Enemy enemy;

    ReloadCallback(Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void onInterval() {
        if (!enemy.game.tutorial) {
            enemy.b(enemy.shootTimer);
            enemy.pulseSprites();
        }
    }
}
