/*
 * Touch handler for a survival cell. When g() is true it records the index through
 * setCurrentPlanetLevel and, if the scene is inactive, marks it active and calls
 * loadLevelScene(-1), where the campaign list passes 0.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class SurvivalLevelListener
        implements TouchHandler {
    final SelectSurvivalLevelScene owner;
    final int levelIndex;

    SurvivalLevelListener(SelectSurvivalLevelScene owner, int levelIndex) {
        this.owner = owner;
        this.levelIndex = levelIndex;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        if (event.g()) {
            // Recorded before the active check, so it is updated even when no scene load follows.
            GameDataManager.getInstance().setCurrentPlanetLevel(this.levelIndex);
            if (event.g() && !this.owner.active) {
                this.owner.active = true;
                SceneManager.getInstance().loadLevelScene(-1);
            }
            return true;
        }
        return false;
    }
}
