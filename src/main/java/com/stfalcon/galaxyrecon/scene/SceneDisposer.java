/*
 * Runnable created by SceneTransitionHandler. It calls d() on the sprite that the handler holds.
 */
package com.stfalcon.galaxyrecon.scene;

final class SceneDisposer implements Runnable {

    final SceneTransitionHandler parent;

    SceneDisposer(final SceneTransitionHandler parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.sprite.d();
    }
}
