/*
 * Turret that fires pooled EnemyRocket projectiles along the owner sprite's target angle plus a
 * random integer spread, passing the current Mover target to each rocket. setTarget swaps the
 * target used by later shots.
 */
package com.stfalcon.galaxyrecon.weapon;

import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.projectile.EnemyRocket;
import com.stfalcon.galaxyrecon.projectile.ProjectileType;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.scene.GameScene;

import java.util.Random;

public final class HomingRocketLauncher extends Turret {
	public static final PlayerWeapon TYPE = PlayerWeapon.LAUNCHER;
	public Mover target;

	public HomingRocketLauncher(TurretHost owner, Mover target) {
		super(0, 0, owner, 10, GameBalance.startAmmo, 2f,
				GameBalance.bonusCount, GameBalance.extraLives, 4, 4f, ResourceManager.getInstance().launcherTurretRegion, ResourceManager.getInstance().launcherTurretRegion.b(), ResourceManager.getInstance().launcherTurretRegion.c() / 2, TYPE, ResourceManager.getInstance().launcherShot);
		blinking = true;
		n(ResourceManager.getInstance().launcherTurretRegion.b() / 2);
		o(ResourceManager.getInstance().launcherTurretRegion.c() / 2);
		this.target = target;
	}

	public final void setTarget(Mover target) {
		this.target = target;
	}

	@Override
	public final void spawnBullet() {
		int ammoError;
		// Spread runs from -energy to energy-1: energy 4 gives nextInt(8) of 0 to 7, so -4 to 3.
		// Zero energy skips the draw, and a negative value makes nextInt throw.
		if (energy != 0) ammoError = new Random(System.currentTimeMillis()).nextInt(energy * 2) - energy;
		else ammoError = 0;

		// The pool key is the ENEMY_ROCKET ordinal, and the cast relies on the pool returning an
		// EnemyRocket for it.
		EnemyRocket rocket = (EnemyRocket) GameScene.getInstance().cardPool.obtain(ProjectileType.ENEMY_ROCKET.ordinal());
		rocket.launch(muzzlePosition[0], muzzlePosition[1], width, height, owner, ammoError + owner.getSprite().getTargetAngle(), target);
	}
}
