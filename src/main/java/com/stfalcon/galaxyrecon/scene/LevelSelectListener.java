/*
 * Loads the chapter at GameDataManager.selectedLevelIndex. That static field is read at touch
 * time, so the last selected level wins, and the touch is always reported as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class LevelSelectListener implements TouchHandler {

    final SurvivalCompleteScene scene;

    LevelSelectListener(SurvivalCompleteScene scene) {
        this.scene = scene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        SceneManager.getInstance().loadChapter(GameDataManager.selectedLevelIndex);
        return true;
    }

}
