package com.stfalcon.galaxyrecon;

import com.stfalcon.galaxyrecon.managers.SceneManager;
import com.stfalcon.galaxyrecon.scenes.BasicMenuScene;
import com.stfalcon.galaxyrecon.scenes.BuyGoldForMoneyScene;

/**
 * Runs when the second timer ends. It unregisters its own handler, sets timerExpired and refreshes
 * scene buttons.
 */
final class ResumeTimerCallback implements org.andengine.engine.handler.timer.ITimerCallback {
	final GameActivity activity;

	ResumeTimerCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimePassed(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		this.activity.getEngine().unregisterUpdateHandler(pTimerHandler);

		GameActivity.timerExpired = true;

		org.andengine.entity.scene.Scene currentScene;

		// Refresh the deepest child scene, or the current scene if none applies
		BasicMenuScene sceneToUpdate = null;
		currentScene = SceneManager.getInstance().getCurrentScene();

		// Walks the whole getChildScene() chain and keeps the last BasicMenuScene with a money bar
		// found. A BuyGoldForMoneyScene result falls back to the current scene; a scene without a
		// money bar is left as is.
		while (currentScene.getChildScene() != null) {
			currentScene = currentScene.getChildScene();
			if (currentScene instanceof BasicMenuScene && ((BasicMenuScene) currentScene).moneyBar != null) {
				sceneToUpdate = (BasicMenuScene)currentScene;
			}
		}

		if (sceneToUpdate != null && !(sceneToUpdate instanceof BuyGoldForMoneyScene)) {
			sceneToUpdate.lightUpPlusMoneyButton();
		} else if (SceneManager.getInstance().getCurrentScene() instanceof BasicMenuScene && ((BasicMenuScene) SceneManager.getInstance().getCurrentScene()).moneyBar != null) {
			((BasicMenuScene) SceneManager.getInstance().getCurrentScene()).lightUpPlusMoneyButton();
		}
    }
}
