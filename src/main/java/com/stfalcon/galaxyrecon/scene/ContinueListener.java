/*
 * Continue-button handler for MainMenuScene. The shared handled flag lets loadIntroStory(true) run
 * only on the first accepted menu touch, and every touch still returns true.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ContinueListener
implements TouchHandler {
    final MainMenuScene owner;

    ContinueListener(MainMenuScene menuScene) {
        owner = menuScene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        if (!owner.handled) {
            owner.handled = true;
            SceneManager.getInstance().loadIntroStory(true);
        }
        return true;
    }
}
