/*
 * Listener for the loop modifier built with count 4 in LoadingScene2.onFadeDone. Start does
 * nothing, and completion calls SceneManager.refreshScene() to move on from the loading screen.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;

final class LoadingCompleteHandler implements org.andengine.c.a.g {

    final LoadingScene2 owner;

    LoadingCompleteHandler(final LoadingScene2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final Object pItem) {
    }

    @Override
    public final void a(final org.andengine.e.i.f pCamera, final Object pItem) {
        SceneManager.getInstance().refreshScene();
    }
}
