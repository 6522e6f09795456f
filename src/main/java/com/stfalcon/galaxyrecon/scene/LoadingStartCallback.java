/*
 * Modifier listener attached by LoadingScene. Its two-argument callback hides the banner ad and
 * asks SceneManager to load the main menu, while the one-argument callback does nothing.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.SceneManager;

final class LoadingStartCallback implements org.andengine.c.a.g {
    final LoadingScene owner;

    LoadingStartCallback(LoadingScene loadingScene) {
        owner = loadingScene;
    }

    @Override
    public final void a(Object o) {

    }

    @Override
    public final void a(org.andengine.e.i.f modifier, Object o) {
        GameActivity.getInstance().hideBannerAd();
        SceneManager.getInstance().loadMainMenu();
    }
}
