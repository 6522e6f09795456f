/*
 * Handles WinningScene's next button once. It shares the owner's buttonClicked flag with
 * ContinueClickListener, so after either has fired, further touches return false. It calls
 * playAdColonyInfinite, then either selects the next chapter index and loads stats when all levels
 * are complete, or advances the current level by one and loads the chapter.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class NextLevelClickListener implements TouchHandler {
    final WinningScene owner;

    NextLevelClickListener(WinningScene wscene) {
        super();
        this.owner = wscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        if (!owner.buttonClicked) {
            owner.buttonClicked = true;
            GameActivity.getInstance().playAdColonyInfinite();
            if (owner.allLevelsComplete) {
                GameDataManager.getInstance().selectPlanet(GameDataManager.getInstance().getSelectedChapterIndex() + 1);
                SceneManager.getInstance().loadStats();
            } else {
                GameDataManager.getInstance().setCurrentLevel(GameDataManager.getInstance().getSelectedLevelIndex() + 1);
                SceneManager.getInstance().loadChapter(0);
            }
        } else {
            return false;
        }
        return true;
    }
}
