/*
 * Runs one step of an enemy's attack logic: it chases the current target while that target is
 * alive, and otherwise searches for a new one.
 */
package com.stfalcon.galaxyrecon.enemy;

final class AttackRunnable implements Runnable {
    final BaseEnemy enemy;

    AttackRunnable(BaseEnemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void run() {
        if (enemy.target != null && enemy.target.isAlive()) {
            enemy.onChaseTarget();
            return;
        }
        enemy.findTarget();
    }
}
