/*
 * Timer callback that passes its handler to engine.b and then shows the existing
 * sceneManager.statsScene instead of building a new scene.
 */
package com.stfalcon.galaxyrecon.core;

final class SceneShowCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager sceneManager;

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        this.sceneManager.engine.b(pTimerHandler);
        this.sceneManager.setScene(this.sceneManager.statsScene);
    }

    SceneShowCallback(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
