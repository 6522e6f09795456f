/*
 * A g listener that updateButtons2 attaches to nextButton's fade from 1 to 0. Its one-argument a
 * does nothing. Its two-argument a casts the item to c_2 and calls c(false) on it.
 */
package com.stfalcon.galaxyrecon.scene;

import org.andengine.c.c_2;

final class HideRightArrowListener implements org.andengine.c.a.g {
	final SelectPlanetScene scene;

	HideRightArrowListener(SelectPlanetScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(Object pItem) {
	}

	@Override
	public void a(org.andengine.e.i.f modifier, Object pItem) {
		((c_2) pItem).c(false);
	}

}
