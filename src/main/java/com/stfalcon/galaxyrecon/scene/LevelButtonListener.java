/*
 * Touch handler for a level cell. When g() is true it records the level index in GameDataManager
 * and, if the scene is not yet active, marks it active and opens either the chapter scene or the
 * level scene.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class LevelButtonListener
        implements TouchHandler {
    final SelectLevelMenuScene owner;
    final int levelIndex;

    LevelButtonListener(SelectLevelMenuScene owner, int levelIndex) {
        this.owner = owner;
        this.levelIndex = levelIndex;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 event) {
        // Events without g() return false and leave the current level untouched.
        if (event.g()) {
            // Stored even when the scene is already active, so a later tap can still change the
            // chosen level before a scene loads.
            GameDataManager.getInstance().setCurrentLevel(this.levelIndex);
            if (!this.owner.active) {
                this.owner.active = true;
                // Only the level whose tmxPath is "tmx/level.1.1.tmx" goes through loadChapter(0);
                // every other level goes straight to loadLevelScene(0).
                if (!GameDataManager.getInstance().getCurrentLevel().tmxPath.equals("tmx/level.1.1.tmx")) {
                    SceneManager.getInstance().loadLevelScene(0);
                } else {
                    SceneManager.getInstance().loadChapter(0);
                }
                Log.v(SelectLevelMenuScene.TAG, new StringBuilder().append("POS ").append(this.levelIndex).toString());
            }
            return true;
        }
        return false;
    }
}
