/*
 * Touch handler that each PlanetSprite registers on the scene. It reacts only while the selected
 * chapter index is 0 or below and the planet is selectable. An f() event arms it. A later g()
 * event at index 0, while the scene is not active, activates the planet: it marks the scene
 * active, plays the back button's click sound, calls resetScene and scales the scene's current
 * planet with o(0.5f, 1, 2.5f).
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.SceneManager;

final class PlanetTouchListener implements org.andengine.c.c.b_2 {
	final PlanetSprite planet;
	final SelectPlanetScene scene;

	/**
	 * Set by f(). Cleared by any event that is not f(), g() or h(). A g() without an earlier f()
	 * is logged and returns false.
	 */
	public boolean armed;

	PlanetTouchListener(PlanetSprite planet,
			SelectPlanetScene theScene) {
		this.planet = planet;
		this.scene = theScene;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent) {
		boolean handled = true;

		// The outer check allows index 0 or below, while the g() branch requires exactly 0.
		if (GameDataManager.getInstance()
				.getSelectedChapterIndex() <= 0 && planet.selectable) {

			if (pSceneTouchEvent.f()) {
				armed = true;

			} else if (pSceneTouchEvent.g()) {
				if (GameDataManager.getInstance()
						.getSelectedChapterIndex() == 0
						&& armed && !planet.scene.active) {
					planet.scene.active = true;

					AudioManager.getInstance().playSound(
							planet.scene.backButton.clickSound);
					// The o modifier goes to planet.scene.planet, not to this listener's own
					// planet field.
					SceneManager.getInstance().resetScene();

					// scale the planet up
					planet.scene.planet
							.a(new org.andengine.c.a.o(0.5f, 1, 2.5f));

				} else {
					Log.v(SelectPlanetScene.TAG16, "is Active = " + armed);
					handled = false;
				}

			} else if (!pSceneTouchEvent.h()) {
				armed = false;
			}

		} else {
			handled = false;
		}

		return handled;
	}
}
