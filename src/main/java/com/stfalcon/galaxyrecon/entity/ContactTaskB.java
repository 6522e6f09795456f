/*
 * Runnable run after a ContactCallbackB timer fires: it removes that timer, spawns three type-0
 * enemies at the level's spawn point and moves the tutorial step on by three.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.factory.EnemyTable;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.TimerHandler;

final class ContactTaskB implements Runnable {
    final ContactCallbackB callback;
    final TimerHandler handler;

    ContactTaskB(ContactCallbackB callback, TimerHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void run() {
        // Removing the handler first keeps this timer from posting the task again and spawning
        // another trio.
        GameScene.attachCamera().unregisterUpdateHandler(this.handler);
        this.callback.level.addEnemy(EnemyTable.createEnemy(this.callback.level.spawnPoint[0], this.callback.level.spawnPoint[1], 0));
        this.callback.level.addEnemy(EnemyTable.createEnemy(this.callback.level.spawnPoint[0], this.callback.level.spawnPoint[1], 0));
        this.callback.level.addEnemy(EnemyTable.createEnemy(this.callback.level.spawnPoint[0], this.callback.level.spawnPoint[1], 0));
        // Adds one per enemy spawned above, so a step of 2 becomes 5.
        this.callback.level.tutorialStep += 3;
    }
}
