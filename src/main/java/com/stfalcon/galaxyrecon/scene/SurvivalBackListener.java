/*
 * Back-button handler for the survival screen. The first touch while the scene is inactive marks
 * it active and loads the main menu; later touches return false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class SurvivalBackListener
        implements TouchHandler {
    final SelectSurvivalLevelScene owner;

    SurvivalBackListener(SelectSurvivalLevelScene owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (!this.owner.active) {
            // Marked first so that repeated taps cannot queue several main-menu loads.
            this.owner.active = true;
            SceneManager.getInstance().loadMainMenu();
            return true;
        }
        return false;
    }
}
