/*
 * Weapon-shop button handler. On the first touch while the scene is not active, it marks the scene
 * active, calls resetScene and gives the current planet an o modifier of (0.5f, 1, 2.5f). Later
 * touches return false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PlanetSelectListener implements TouchHandler {
	final SelectPlanetScene scene;

	PlanetSelectListener(SelectPlanetScene scenearg) {
		this.scene = scenearg;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {

		// The active flag is shared with SelectPlanetScene.onPause and PlanetTouchListener, so
		// whichever of the three runs first blocks the other two.
		if (!this.scene.active) {
			this.scene.active = true;

			SceneManager.getInstance().resetScene();

			// scale the planet up
			scene.planet.a(new org.andengine.c.a.o(0.5f, 1, 2.5f));

			return true;
		}
		return false;
	}
}
