/*
 * Returns true for every touch event without looking at it.
 */
package com.stfalcon.galaxyrecon.scene;

final class PerkMenuTouchListener
		implements
			org.andengine.c.c.b_2
{

	final PerkMenuScene perkMenu;

	PerkMenuTouchListener(PerkMenuScene perkMenu)
	{
		super();
		this.perkMenu = perkMenu;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		return true;
	}
}
