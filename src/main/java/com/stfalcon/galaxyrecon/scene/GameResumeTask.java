/*
 * Saves the game, then unloads to the menu for a survival run or resets the current scene
 * otherwise, and finally calls finishLevel on its GameScene. Saving comes first, so progress is
 * stored before the scene changes.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;

final class GameResumeTask implements Runnable {
    final GameScene owner;

    GameResumeTask(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public final void run() {
        GameDataManager.getInstance().saveGame();
        if (owner.isSurvival) {
            SceneManager.getInstance().unloadToMenu();
        } else {
            SceneManager.getInstance().resetScene();
        }
        owner.finishLevel();
    }
}
