/*
 * A g listener bound to one PlanetSprite. The one-argument a clears selectable and the
 * two-argument a sets it, so PlanetTouchListener ignores that planet between the two calls.
 */
package com.stfalcon.galaxyrecon.scene;

final class PlanetEnableListener implements org.andengine.c.a.g {
	final PlanetSprite planet;

	PlanetEnableListener(PlanetSprite planet) {
		this.planet = planet;
	}

	@Override
	public void a(Object pItem) {
		planet.selectable = false;
	}

	@Override
	public void a(org.andengine.e.i.f modifier, Object pItem) {
		planet.selectable = true;
	}

}
