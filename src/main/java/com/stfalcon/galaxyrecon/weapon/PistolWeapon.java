/*
 * Turret that fires pooled Bullet projectiles at the owner sprite's target angle plus a random
 * integer spread drawn from the inherited energy value; each shot leaves from muzzlePosition with
 * the turret's width and height.
 */
package com.stfalcon.galaxyrecon.weapon;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Bullet;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

public final class PistolWeapon extends Turret {
	public static final PlayerWeapon TYPE = PlayerWeapon.PISTOL;

	public PistolWeapon(TurretHost owner) {
		super(0, 0, owner, GameBalance.startLives, 15, 0.3f,
				GameBalance.bonusCount, GameBalance.extraLives, 5, 4f, ResourceManager.getInstance().pistolTurretRegion, ResourceManager.getInstance().pistolTurretRegion
						.b(), ResourceManager.getInstance().pistolTurretRegion.c() / 2, TYPE, ResourceManager.getInstance().pistolShot);
		blinking = true;
		n(ResourceManager.getInstance().pistolTurretRegion.b() / 2);
		o(ResourceManager.getInstance().pistolTurretRegion.c() / 2);
	}

	@Override
	public final void spawnBullet() {
		int ammoError;
		// With energy 3, nextInt(6) gives 0 to 5, so the spread runs from -3 to 2; energy 0 skips
		// the draw and a negative value makes nextInt throw.
		if (energy != 0) ammoError = new Random(System.currentTimeMillis()).nextInt(energy * 2) - energy;
		else ammoError = 0;

		// Bullets share the SIMPLE pool key with RapidPistolWeapon.
		Bullet bullet = (Bullet) GameScene.getInstance().cardPool.obtain(ProjectileType.SIMPLE.ordinal());
		bullet.launch(muzzlePosition[0], muzzlePosition[1], this.width, height, owner, ammoError + owner.getSprite().getTargetAngle());
	}
}
