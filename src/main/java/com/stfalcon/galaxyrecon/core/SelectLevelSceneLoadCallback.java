/*
 * Timer callback that passes its handler to engine.b, creates a new SelectLevelMenuScene, stores
 * it in sceneManager.pendingScene and shows it. The manager therefore keeps a reference to the
 * scene after setScene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.scene.SelectLevelMenuScene;

final class SelectLevelSceneLoadCallback implements org.andengine.b.b.b.a_2 {
    final SceneManager sceneManager;

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        this.sceneManager.engine.b(pTimerHandler);
        this.sceneManager.pendingScene = new SelectLevelMenuScene();
        this.sceneManager.setScene(this.sceneManager.pendingScene);
    }

    SelectLevelSceneLoadCallback(SceneManager sceneManager) {
        this.sceneManager = sceneManager;
    }
}
