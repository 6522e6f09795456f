/*
 * Listener for the scale modifier that PositionUpdater starts. The one-argument a does nothing,
 * and the two-argument a reaches the GameScene through the parent PositionUpdater and calls
 * onComboAnimationDone.
 */
package com.stfalcon.galaxyrecon.scene;

final class CompletionHandler implements org.andengine.c.a.g {

    final PositionUpdater parent;

    CompletionHandler(final PositionUpdater parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void a(Object pItem) {
    }

    @Override
    public final void a(org.andengine.e.i.f pCamera, Object item) {
        parent.gameScene.onComboAnimationDone();
    }
}
