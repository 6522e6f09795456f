/*
 * Short-lived animated flame. launch sets a lifetime of 1 and starts a frame animation.
 * computeDamage applies Bullet's friendly-fire rules without checking active or calling stop(), so
 * a hit does not halt it. isAlive reports true.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;

public class Fire extends Bullet {
	private static final String logTag = "GalaxyRecon_" + Fire.class.getName();

	public Fire() {
		super(ResourceManager.getInstance().fireTexture);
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
		return result;
	}
	
	/**
	 * Frames 0 to 4 play once, then 2, 3, 4 repeat eight more times: 29 entries at 70 each, or
	 * 2030 in all.
	 */
	private static int[] frameIndices = new int[] {0, 1, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4};
	private static long[] frameDurations = new long[frameIndices.length];

	static {
		// Every duration is filled with 70, one per entry of frameIndices.
		for (int i = 0; i < Fire.frameDurations.length; i++) {
			Fire.frameDurations[i] = 70;
		}
	}

	@Override
	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride) {
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.lifetime = 1;
		this.a(Fire.frameDurations, Fire.frameIndices);
		this.index = ProjectileType.FIRE.ordinal();
	}

	@Override
	public boolean isAlive() {
		// Bullet returns false here.
		return true;
	}
}
