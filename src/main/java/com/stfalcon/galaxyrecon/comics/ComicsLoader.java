/*
 * Runnable that calls ResourceManager's unloadOnStartComics; ComicsScene.update passes one to the
 * engine's a method.
 */
package com.stfalcon.galaxyrecon.comics;

final class ComicsLoader implements Runnable {
    final ComicsScene scene;

    ComicsLoader(ComicsScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        com.stfalcon.galaxyrecon.core.ResourceManager.getInstance().unloadOnStartComics();
    }
}
