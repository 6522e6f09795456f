/*
 * Physics connector whose b() runs the superclass step first and then the owning bullet's update2,
 * so update2 runs once per step while the connector is registered.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.badlogic.gdx.physics.box2d.Body;

final class BulletPhysicsConnector extends org.andengine.d.a.a.b_2 {
	final Bullet bullet;

	BulletPhysicsConnector(Bullet bullet2, org.andengine.c.d.a_2 pSprite,
			Body pBody) {
		super(pSprite, pBody, true, false);
		bullet = bullet2;
	}

	@Override
	public final void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		bullet.update2();
	}
}
