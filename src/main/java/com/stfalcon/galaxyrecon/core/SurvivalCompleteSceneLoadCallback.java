/*
 * Timer callback that carries six ints into a new SurvivalCompleteScene. It passes its handler to
 * engine.b, calls showResults with the values in constructor order, and only then hands the scene
 * to setScene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.scene.SurvivalCompleteScene;

final class SurvivalCompleteSceneLoadCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager sceneManager;
    final int startX;
    final int startY;
    final int endX;
    final int endY;
    final int width;
    final int height;

     SurvivalCompleteSceneLoadCallback(SceneManager sceneManager, int startX, int startY, int endX, int endY, int width, int height) {
        this.sceneManager = sceneManager;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.width = width;
        this.height = height;
    }

     @Override
     public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
             this.sceneManager.engine.b(pTimerHandler);
             SurvivalCompleteScene scene = new SurvivalCompleteScene();
             // All six arguments are int, so a swap here or in the constructor call compiles
             // without error; the order must match showResults.
             scene.showResults(startX, startY, endX, endY, width, height);
             sceneManager.setScene(scene);
     }
}
