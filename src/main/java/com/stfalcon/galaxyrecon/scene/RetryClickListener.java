/*
 * Retry handler for WinningScene: it sets the current level back to the selected one and reloads
 * the chapter, with no buttonClicked guard.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class RetryClickListener implements TouchHandler {
    final WinningScene owner;

    RetryClickListener(WinningScene wscene) {
        super();
        this.owner = wscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        // Index 0 is skipped, so the current level is left as it is when the first level is
        // selected.
        if (GameDataManager.getInstance().getSelectedLevelIndex() > 0)
            GameDataManager.getInstance().setCurrentLevel(GameDataManager.getInstance().getSelectedLevelIndex());
        SceneManager.getInstance().loadChapter(0);
        return true;
    }
}
