/*
 * Posted by Enemy.deactivateBody to the engine: it sets the body inactive and asleep, then passes
 * the connector and body to physicsWorld.
 */
package com.stfalcon.galaxyrecon.bonus;

final class DisableBodyRunnable implements Runnable {
    final Enemy enemy;

    DisableBodyRunnable(Enemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void run() {

        enemy.body.setActive(false);
        enemy.body.setAwake(false);
        enemy.physicsWorld.b(enemy.bodyConnector);
        enemy.physicsWorld.a(enemy.body);

    }
}
