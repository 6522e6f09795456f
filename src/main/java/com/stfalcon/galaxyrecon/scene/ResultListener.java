/*
 * Timer callback that calls GameScene.onReviveRequest whenever it fires, ignoring the timer
 * argument.
 */
package com.stfalcon.galaxyrecon.scene;

final class ResultListener implements org.andengine.b.b.b.a_2 {

    final GameScene gameScene;

    ResultListener(final GameScene gameScene) {
        super();
        this.gameScene = gameScene;
    }

    @Override
    public final void a(final org.andengine.b.b.b.b_2 pAction) {
        gameScene.onReviveRequest();
    }
}
