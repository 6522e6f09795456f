/*
 * Handles a back-button touch by calling perkMenu.onPause() and reporting the touch as handled.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class PerkMenuBackListener
		implements
			TouchHandler
{

	final PerkMenuScene perkMenu;

	PerkMenuBackListener(PerkMenuScene perksScene)
	{
		super();
		perkMenu = perksScene;
	}

	@Override
	public boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		perkMenu.onPause();
		return true;
	}
}
