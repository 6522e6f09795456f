/*
 * Timer callback that passes its handler to engine.b, stores a new SelectSurvivalLevelScene in
 * sceneManager.pendingScene and shows that same instance through setScene. Each firing builds a
 * fresh scene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.scene.SelectSurvivalLevelScene;

final class SurvivalLevelSceneLoadCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager sceneManager;

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        this.sceneManager.engine.b(pTimerHandler);
        this.sceneManager.pendingScene = new SelectSurvivalLevelScene();
        this.sceneManager.setScene(this.sceneManager.pendingScene);
    }

    SurvivalLevelSceneLoadCallback(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
