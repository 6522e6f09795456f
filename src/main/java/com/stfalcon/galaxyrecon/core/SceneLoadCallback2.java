/*
 * Timer callback that opens a ComicsScene. It passes the firing handler to engine.b, builds the
 * scene with fromReplay set from keepLoaded and with the captured Comics, then hands it to
 * setScene.
 */
package com.stfalcon.galaxyrecon.core;

import com.stfalcon.galaxyrecon.comics.Comics;
import com.stfalcon.galaxyrecon.scene.ComicsScene;

final class SceneLoadCallback2 implements org.andengine.b.b.b.a_2 {
    final boolean keepLoaded;
    final SceneManager sceneManager;
    final Comics nextScene;

    @Override
    public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
        this.sceneManager.engine.b(pTimerHandler);
        ComicsScene scene = new ComicsScene();
        scene.fromReplay = this.keepLoaded;
        scene.setComics(this.nextScene);
        this.sceneManager.setScene(scene);
    }

    SceneLoadCallback2(SceneManager sceneManager, boolean keepLoaded, Comics comics) {
        this.sceneManager = sceneManager;
        this.keepLoaded = keepLoaded;
        this.nextScene = comics;
    }
}
