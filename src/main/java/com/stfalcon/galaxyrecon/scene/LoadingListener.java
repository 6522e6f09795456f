/*
 * Progress callback that acts only when progress equals size - 1, for example step 9 of 10. At
 * that point it hands a LoadingFinisher to the ResourceManager's engine; earlier steps do nothing.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.ResourceManager;

final class LoadingListener implements org.andengine.c.a.i {

    final GameScene gameScene;

    LoadingListener(final GameScene gameScene) {
        super();
        this.gameScene = gameScene;
    }

    @Override
    public final void a(final int progress, final int size) {
        if (progress == (size - 1)) {
            ResourceManager.getInstance().engine.a(new LoadingFinisher(this));
        }
    }
}
