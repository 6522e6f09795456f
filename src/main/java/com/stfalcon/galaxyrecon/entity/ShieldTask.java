package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Runnable behind ShieldCallback that removes its timer handler, sets the player's y to -130, then
 * sets the scene layer to tutorial dialog 1.
 */
final class ShieldTask implements Runnable {
    final ShieldCallback callback;
    final TimerHandler handler;

    ShieldTask(ShieldCallback callback, TimerHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void run() {
        GameScene.attachCamera().unregisterUpdateHandler(this.handler);
        GameScene.attachCamera().getPlayer().setY(-130.0F);
        GameScene.attachCamera().setLayer(LevelLoader.tutorialDialog(1));
    }
}
