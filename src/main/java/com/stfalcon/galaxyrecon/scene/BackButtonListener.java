/*
 * A TouchHandler that reacts to any touch by calling onPause on its SelectPlanetScene and returns
 * true, so every touch counts as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class BackButtonListener implements TouchHandler {
	final SelectPlanetScene scene;

	BackButtonListener(SelectPlanetScene scene) {
		this.scene = scene;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
		this.scene.onPause();
		return true;
	}
}
