/*
 * Runnable that adds the stored entity to the GameScene's scene3 and then calls an() on scene3. It
 * then calls a(50L, ...) on the entity with a DelayedSceneListener, whose callback later calls d()
 * on that same entity.
 */
package com.stfalcon.galaxyrecon.scene;

import org.andengine.c.c_2;

final class DelayedSceneSwap implements Runnable {

    final GameScene gameScene;

    final org.andengine.c.e.a_2 entity;

    DelayedSceneSwap(final GameScene gameScene, final org.andengine.c.e.a_2 entity) {
        super();
        this.gameScene = gameScene;
        this.entity = entity;
    }

    @Override
    public final void run() {
        gameScene.scene3.a((c_2) entity);
        gameScene.scene3.an();
        entity.a(50L, new DelayedSceneListener(this));
    }
}
