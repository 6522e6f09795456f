/*
 * Callback that restartShootTimer gives its replacement timer; outside tutorial mode it passes
 * shootTimer to b and pulses the sprites.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.base.TimerCallback;

final class RestartCallback implements TimerCallback {
    final Enemy enemy;

    RestartCallback(Enemy enemy) {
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
