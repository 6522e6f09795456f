/*
 * A g listener attached to nextButton's fade from 0 to 1. The one-argument a casts the item to c_2
 * and calls c(true). The two-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.scene;

import org.andengine.c.c_2;

final class ShowRightArrowListener implements org.andengine.c.a.g {
	final SelectPlanetScene scene;

	ShowRightArrowListener(SelectPlanetScene scene) {
		this.scene = scene;
	}

	@Override
	public void a(Object pItem) {
		((c_2) pItem).c(true);
	}

	@Override
	public void a(org.andengine.e.i.f modifier, Object pItem) {
	}

}
