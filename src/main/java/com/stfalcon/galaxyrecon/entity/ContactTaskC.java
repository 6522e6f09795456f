/*
 * Runnable behind ContactCallbackC that removes its timer handler from the scene, then sets the
 * scene layer to tutorial dialog 6, in that order.
 */
package com.stfalcon.galaxyrecon.entity;

import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.engine.handler.timer.TimerHandler;

final class ContactTaskC implements Runnable {
    final ContactCallbackC callback;
    final TimerHandler handler;

    ContactTaskC(ContactCallbackC callback, TimerHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void run() {
        GameScene.attachCamera().unregisterUpdateHandler(this.handler);
        GameScene.attachCamera().setLayer(LevelLoader.tutorialDialog(6));
    }
}
