package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Runnable behind ContactCallback that removes the timer handler it was given from the scene, then
 * sets the scene layer to tutorial dialog 4.
 */
final class PostContactTask implements Runnable {
    final ContactCallback callback;
    final TimerHandler handler;

    PostContactTask(ContactCallback callback, TimerHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void run() {
        GameScene.attachCamera().unregisterUpdateHandler(this.handler);
        GameScene.attachCamera().setLayer(LevelLoader.tutorialDialog(4));
    }
}
