/*
 * Runnable posted by LoadingListener on the last progress step. It calls ar() and then d() on the
 * GameScene's loadingOverlay.
 */
package com.stfalcon.galaxyrecon.scene;

final class LoadingFinisher implements Runnable {

    final LoadingListener parent;

    LoadingFinisher(final LoadingListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.gameScene.loadingOverlay.ar();
        parent.gameScene.loadingOverlay.d();
    }
}
