/*
 * Fires like PistolWeapon, drawing a Bullet from the SIMPLE pool key with the same energy-based
 * spread, then sets its opacity to 3. Its TYPE is PlayerWeapon.PISTOL, the same value PistolWeapon
 * reports, so code keyed on TYPE treats both alike.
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

public final class RapidPistolWeapon extends Turret {
	public static final PlayerWeapon TYPE = PlayerWeapon.PISTOL;

	public RapidPistolWeapon(TurretHost owner) {
		super(0, 0, owner, 10, 15, 0.3f,
				GameBalance.bonusCount, GameBalance.extraLives, 5, 4f, ResourceManager.getInstance().rapidPistolTurretRegion, ResourceManager.getInstance().rapidPistolTurretRegion.b(), 39, TYPE, ResourceManager.getInstance().pistolShot);
		blinking = true;
		// Fixed values here, where the other turrets derive these from half the region width and
		// height.
		n(68);
		o(31);
	}

	@Override
	public final void spawnBullet() {
        int ammoError;
        if (energy != 0) ammoError = new Random(System.currentTimeMillis()).nextInt(energy * 2) - energy;
        else ammoError = 0;

		Bullet bullet = (Bullet) GameScene.getInstance().cardPool.obtain(ProjectileType.SIMPLE.ordinal());
		bullet.launch(muzzlePosition[0], muzzlePosition[1], this.width, height, owner, ammoError + owner.getSprite().getTargetAngle());
		bullet.opacity = 3f;
	}
}
