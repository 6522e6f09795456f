/*
 * Persistent piercing shot. Each hit lowers its damage by the target's getSpeed(), and it stops
 * only once damage reaches zero or below. Meanwhile, update2 grows af() through d() by 10 percent
 * per step up to 3.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;

public class Laser extends Bullet {
	private static final String logTag = "GalaxyRecon_" + Laser.class.getName();

	public Laser() {
		super(ResourceManager.getInstance().laserTexture);
		this.persistent = true;
		this.scale = 1f;
	}

	@Override
	public int computeDamage(Mover other) {
		int result;
		if (this.shooter instanceof PlayerShip && other instanceof ExplodingEnemy && ((ExplodingEnemy)other).allied && !((ExplodingEnemy)other).exposed) {
			result = 0;
		} else if (other instanceof PlayerShip && (this.shooter instanceof BaseEnemy2) && ((BaseEnemy2)this.shooter).allied) {
			result = 0;
		} else {
			result = (int)(this.damage * this.shooter.getWidth());
		}

		// The result is computed first. With getWidth() 1 and damage 10 against getSpeed() 4 three
		// times, the hits deal 10, 6 and 2, and damage then reaches -2 and stops the laser.
		if (other != null) {
			this.damage -= other.getSpeed();
		}

		if (this.damage <= 0) {
			this.stop();
		}

		return result;
	}

	@Override
	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride) {
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.index = ProjectileType.LASER.ordinal();
	}

	@Override
	protected void update2() {
		// Starting from 1.0, this takes 12 steps and ends near 3.14.
		if (this.af() < 3.0f) {
			this.d(this.ae(), this.af() * 1.1f);
		}
		super.update2();
	}
	
}
