/*
 * Links an Enemy to its Box2D body; each b call runs the superclass work first and then that
 * Enemy's updateAim.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.d.a_2;
import org.andengine.d.a.a.b_2;

final class ShipBodyConnector extends b_2 {
	final Enemy ship;

	ShipBodyConnector(Enemy ship, a_2 pEntity, Body pBody) {
		super(pEntity, pBody, true, true);
		this.ship = ship;
	}

	@Override
	public final void b(final float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		ship.updateAim();
	}
}
