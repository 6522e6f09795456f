/*
 * Turret that fires pooled Laser projectiles from muzzlePosition with no aim spread and a null
 * final launch argument, then sets the laser's opacity.
 */
package com.stfalcon.galaxyrecon.weapon;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.Laser;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class LaserWeapon extends Turret {
	public static final PlayerWeapon TYPE = PlayerWeapon.LASER;

	public LaserWeapon(TurretHost owner) {
		super(0, 0, owner, 20, 15, 2f, GameBalance.bonusCount, GameBalance.extraLives,
				4, 4f, ResourceManager.getInstance().laserTurretRegion, ResourceManager.getInstance().laserTurretRegion.b(), ResourceManager.getInstance().laserTurretRegion.c() / 2, TYPE, ResourceManager.getInstance().laserShot);
		blinking = true;
		n(ResourceManager.getInstance().laserTurretRegion.b() / 2);
		o(ResourceManager.getInstance().laserTurretRegion.c() / 2);
	}

	@Override
	public final void spawnBullet() {
		// The cast requires the pool to hand back a Laser for the LASER ordinal.
		Laser laser = (Laser) GameScene.getInstance().cardPool.obtain(ProjectileType.LASER.ordinal());
		laser.launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, null);
		// Opacity is written after launch returns, so 3 is the value left on the laser whatever
		// launch assigned.
		laser.opacity = 3f;
	}
}
