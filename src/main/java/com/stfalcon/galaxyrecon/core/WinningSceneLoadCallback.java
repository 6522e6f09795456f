/*
 * Timer callback that builds a new WinningScene. After passing its handler to engine.b, it calls
 * showResult with the seven captured values in constructor order and then hands the scene to
 * setScene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.scene.WinningScene;

final class WinningSceneLoadCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager sceneManager;
    final int startX;
    final int startY;
    final float scale;
    final boolean flipped;
    final int width;
    final int height;
    final int speed;

        @Override
        public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                this.sceneManager.engine.b(pTimerHandler);
                WinningScene scene = new WinningScene();
                // showResult runs before setScene, so the scene already holds these values when it
                // is set.
                scene.showResult(startX, startY, scale, flipped, width, height, speed);
                sceneManager.setScene(scene);
        }

        WinningSceneLoadCallback(SceneManager sceneManager, int startX, int startY, float scale, boolean flipped, int width, int height, int speed) {
        this.sceneManager = sceneManager;
        this.startX = startX;
        this.startY = startY;
        this.scale = scale;
        this.flipped = flipped;
        this.width = width;
        this.height = height;
        this.speed = speed;
    }
}
