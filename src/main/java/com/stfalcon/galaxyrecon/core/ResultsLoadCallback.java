/*
 * Callback whose a() passes its argument to scene.engine.b and then shows a new InfoTipsScene
 * filled with the stored items through SceneManager.setScene; items is held by reference until
 * then.
 */
package com.stfalcon.galaxyrecon.core;

import java.util.ArrayList;

import com.stfalcon.galaxyrecon.ui.help.InfoTipsScene;

final class ResultsLoadCallback  implements org.andengine.b.b.b.a_2 {
        final SceneManager scene;
        final ArrayList items;
        ResultsLoadCallback(SceneManager aListener, ArrayList items){
            scene = aListener;
            this.items = items;
        }
        @Override
        public final void a(org.andengine.b.b.b.b_2 loadedScene) {
    /* Detach the handler from the engine and show the tips scene. */
            scene.engine.b(loadedScene);
            InfoTipsScene inf = new InfoTipsScene();
            inf.setTips(items);
            scene.setScene(inf);
        }}
