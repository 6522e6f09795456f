/*
 * Handles touches on WinningScene's continue button. Overlays are cleared on every touch. The
 * level is set and loaded only once, guarded by the owner's buttonClicked flag.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.core.TransitionHelper;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ContinueClickListener implements TouchHandler {
    final WinningScene owner;

    ContinueClickListener(WinningScene wscene) {
        super();
        this.owner = wscene;
    }

    @Override
    public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent) {
        TransitionHelper.clearOverlays();
        if (!owner.buttonClicked) {
            owner.buttonClicked = true;
            // Index 3 becomes 4 if the current level is completed and allLevelsComplete is false;
            // otherwise it stays 3.
            GameDataManager.getInstance().setCurrentLevel(((GameDataManager.getInstance().getCurrentLevel().completed && owner.allLevelsComplete == false) ? 1 : 0) + GameDataManager.getInstance().getSelectedLevelIndex());
            SceneManager.getInstance().loadLevelScene(0);
        } else
            return false;
        return true;
    }
}
