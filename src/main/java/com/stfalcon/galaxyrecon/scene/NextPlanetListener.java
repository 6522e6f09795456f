/*
 * On touch, moves the selected chapter in GameDataManager forward by one, then has the scene load
 * the planet with rightToLeft true.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.base.TouchHandler;

final class NextPlanetListener implements TouchHandler {
	final SelectPlanetScene scene;

	NextPlanetListener(SelectPlanetScene scene) {
		this.scene = scene;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
		GameDataManager gdm = GameDataManager
				.getInstance();
		// selectPlanet must run before loadPlanet, because loadPlanet reads the index and the
		// chapter back from GameDataManager.
		gdm.selectPlanet(gdm.getSelectedChapterIndex() + 1);
		scene.loadPlanet(true);
		return true;
	}
}
