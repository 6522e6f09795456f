/*
 * On touch, moves the selected chapter in GameDataManager back by one, then has the scene load the
 * planet with rightToLeft false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PrevPlanetListener implements TouchHandler {
	final SelectPlanetScene scene;

	PrevPlanetListener(SelectPlanetScene scene) {
		this.scene = scene;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
		GameDataManager gdm = GameDataManager
				.getInstance();
		// selectPlanet must run before loadPlanet, because loadPlanet reads the new index and
		// chapter from GameDataManager.
		gdm.selectPlanet(gdm.getSelectedChapterIndex() - 1);
		scene.loadPlanet(false);

		return true;
	}
}
