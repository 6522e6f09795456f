/*
 * Start-button handler for MainMenuScene. The shared handled flag lets SceneManager.startGame run
 * only once, and every touch returns true, including ignored ones.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class StartGameListener
implements TouchHandler {
    final MainMenuScene owner;

    StartGameListener(MainMenuScene menuScene) {
        owner = menuScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        if (!owner.handled) {
            owner.handled = true;
            SceneManager.getInstance().startGame();
        }
        return true;
    }
}
