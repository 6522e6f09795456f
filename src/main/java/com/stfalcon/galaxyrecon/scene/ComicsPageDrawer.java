/*
 * Runnable posted to the engine after a page change that calls d() on the scene's previous page,
 * or does nothing when there is none.
 */
package com.stfalcon.galaxyrecon.scene;

final class ComicsPageDrawer implements Runnable {
    final ComicsScene owner;

    ComicsPageDrawer(ComicsScene comicsScene) {
        owner = comicsScene;
    }

    @Override
    public final void run() {
        if (owner.previousPage != null) {
            owner.previousPage.d();
        }
    }
}
