/*
 * Touch handler for a ConfirmReplayGameMenuScene that ignores the event, asks SceneManager to load
 * the chapter at GameDataManager.selectedLevelIndex and always reports the touch as consumed.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class MusicToggleListener implements TouchHandler {
    final ConfirmReplayGameMenuScene owner;

    MusicToggleListener(ConfirmReplayGameMenuScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        SceneManager.getInstance().loadChapter(GameDataManager.selectedLevelIndex);
        return true;
    }
}
