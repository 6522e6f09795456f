/*
 * A g listener bound to one PlanetSprite. The one-argument a clears selectable, so touches stop
 * being handled, and the two-argument a calls the sprite's d().
 */
package com.stfalcon.galaxyrecon.scene;

final class PlanetExitListener implements org.andengine.c.a.g {
	final PlanetSprite planet;

	PlanetExitListener(PlanetSprite planet) {
		this.planet = planet;
	}

	@Override
	public void a(Object pItem) {
		planet.selectable = false;
	}

	@Override
	public void a(org.andengine.e.i.f modifier, Object pItem) {
		planet.d();
	}

}
