package com.stfalcon.galaxyrecon;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.scene.BaseScene;
import com.stfalcon.galaxyrecon.scene.BuyGoldScene;

/**
 * Runs when the second timer ends. It unregisters its own handler, sets timerExpired and refreshes
 * scene buttons.
 */
final class ResumeTimerCallback implements org.andengine.b.b.b.a_2 {
	final GameActivity activity;

	ResumeTimerCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
		this.activity.t.b(pTimerHandler);

		GameActivity.timerExpired = true;

		org.andengine.c.c.e currentScene;

		// Refresh the deepest child scene, or the current scene if none applies
		BaseScene sceneToUpdate = null;
		currentScene = SceneManager.getInstance().getCurrentScene();

		// Walks the whole H() chain and keeps the last BaseScene found. A BuyGoldScene result
		// falls back to the current scene.
		while (currentScene.H() != null) {
			currentScene = currentScene.H();
			if (currentScene instanceof BaseScene) {
				sceneToUpdate = (BaseScene)currentScene;
			}
		}

		if (sceneToUpdate != null && !(sceneToUpdate instanceof BuyGoldScene)) {
			sceneToUpdate.updateButtons();
		} else if (SceneManager.getInstance().getCurrentScene() instanceof BaseScene) {
			((BaseScene) SceneManager.getInstance().getCurrentScene()).updateButtons();
		}
    }
}
