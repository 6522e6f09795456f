/*
 * Web shot. A hit calls move() on the target, stops the web and reports 1 rather than scaled
 * damage. A block contact stops it too. Each step grows ae() and af() by 1 percent until af()
 * reaches 2.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BlockBody;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;

public class Web extends Bullet {
	private static final String logTag = "GalaxyRecon_" + Web.class.getName();
	
	public Web() {
		super(ResourceManager.getInstance().webTexture);
	}

	@Override
	public int computeDamage(Mover other) {
		int result = 0;
		if (other != null) {
			other.move();
			this.stop();
			result = 1;
		}
		return result;
	}

	@Override
	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride) {
		this.lifetime = 2;
		this.p(0.5f);
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.index = ProjectileType.WEB.ordinal();
	}
	
	@Override
	public void onCollide(BlockBody other) {
		// super plays the small explosion and stops the web, and the velocity is zeroed once more
		// afterwards.
		super.onCollide(other);
		this.body.setLinearVelocity(0, 0);
		this.stop();
	}
	
	@Override
	protected void update2() {
		if (this.af() < 2.0f) {
			// Starting from 1.0, this takes 70 steps.
			this.d(this.ae() * 1.01f, this.af() * 1.01f);
		}
		super.update2();
	}
}
