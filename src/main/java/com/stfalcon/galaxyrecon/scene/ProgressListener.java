/*
 * Progress callback holding a GameScene and a text label. When progress reaches size - 1, for
 * example 4 of 5, it posts a ProgressDisposer through the GameScene's engine; other steps are
 * ignored.
 */
package com.stfalcon.galaxyrecon.scene;

final class ProgressListener implements org.andengine.c.a.i {

    final GameScene gameScene;

    final org.andengine.c.f.b_2 label;

    ProgressListener(final GameScene gameScene, final org.andengine.c.f.b_2 label) {
        super();
        this.gameScene = gameScene;
        this.label = label;
    }

    @Override
    public final void a(final int progress, final int size) {
        if (progress == (size - 1)) {
            gameScene.engine.a(new ProgressDisposer(this));
        }
    }
}
