/*
 * Modifier listener bound to a GameScene and a sprite. Start does nothing, and finish hands a
 * SceneDisposer to engine.b, which calls d() on that sprite when it runs.
 */
package com.stfalcon.galaxyrecon.scene;

final class SceneTransitionHandler implements org.andengine.c.a.g {

    final org.andengine.c.e.e sprite;

    final GameScene gameScene;

    SceneTransitionHandler(final GameScene gameScene, final org.andengine.c.e.e sprite) {
        super();
        this.gameScene = gameScene;
        this.sprite = sprite;
    }

    @Override
    public final void a(final Object target) {
    }

    @Override
    public final void a(final org.andengine.e.i.f pCamera, final Object target) {
        gameScene.engine.b(new SceneDisposer(this));
    }
}
