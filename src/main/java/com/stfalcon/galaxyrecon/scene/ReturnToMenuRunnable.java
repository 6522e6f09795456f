/*
 * Posted by PauseScene.onPause. It casts parentScene to GameScene and calls restartLevel, which
 * throws ClassCastException for any other parent.
 */
package com.stfalcon.galaxyrecon.scene;

final class ReturnToMenuRunnable implements Runnable {
    final PauseScene scene;

    ReturnToMenuRunnable(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        ((GameScene) scene.parentScene).restartLevel();
    }
}
