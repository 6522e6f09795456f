/*
 * Runnable posted by LevelScene.disposePreviousLayer. It calls d() on lastLayer, skipping it while
 * it is still null.
 */
package com.stfalcon.galaxyrecon.scene;

final class PreviousLayerDisposer implements Runnable {

    final LevelScene owner;

    PreviousLayerDisposer(final LevelScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.lastLayer != null) {
            owner.lastLayer.d();
        }
    }
}
