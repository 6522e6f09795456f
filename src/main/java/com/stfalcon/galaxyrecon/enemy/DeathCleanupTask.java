/*
 * Tears down a dead BaseEnemy2: it unhooks the pulse handler and physics body from the scene,
 * resets the enemy, and disposes the idle effect, shadow and health bar. It then spawns and
 * attaches drops, removes the enemy from the game, updates its parent spawner and fires the death
 * callback.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.stfalcon.galaxyrecon.factory.DropSpawner;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import java.util.ArrayList;

final class DeathCleanupTask implements Runnable {
    final BaseEnemy2 enemy;

    DeathCleanupTask(BaseEnemy2 baseEnemy2) {
        this.enemy = baseEnemy2;
    }

    @Override
    public final void run() {
        enemy.scene.b(enemy.pulseHandler);
        enemy.scene.a(enemy.physicsBody);
        enemy.onReset();
        enemy.idleEffect.d();

        if (enemy.shadowSprite != null) {
            enemy.shadowSprite.d();
        }
        if (enemy.healthBarSprite != null) {
            enemy.healthBarSprite.d();
        }

        // Drops are placed at the two coordinates from as() shifted by half the width and height,
        // e.g. 100,200 with a 40 by 20 enemy gives 120,210.
        ArrayList<Enemy> items = DropSpawner.spawnItems(
                enemy.as()[0] + enemy.width / 2,
                enemy.as()[1] + enemy.height / 2, enemy);
        for (Enemy item : items) {
            item.spawn();
            item.attachTo(enemy.game.particleLayer);
        }

        // Only counted enemies and spawners are removed from game.enemies here.
        if (enemy.counted || enemy instanceof SwarmSpawner) {
            enemy.game.enemies.remove(enemy);
        }

        // The decrement lets a live SwarmSpawner spawn again once its spawnCount falls to 10 or
        // below.
        if (enemy.parent != null && enemy.parent.isMoving()) {
            enemy.parent.spawnCount--;
        }

        if (enemy.deathCallback != null) {
            enemy.deathCallback.onDeath();
        }
    }
}
