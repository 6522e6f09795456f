/*
 * Fires one grenade per construction. It bumps an achievement progress counter, takes the position
 * from Turret.getOwnerPosition, pulls a Grenade from the scene's cardPool and launches it.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class GrenadeLauncher {

	Grenade grenade;
	int speed = 20;
	float decay = 0.99f;
	int bounces = 2;
	float[] aimVector = new float[2];

	public GrenadeLauncher(TurretHost shooter) {
		GameDataManager.getInstance().incrementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_i_love_explosions));
		this.aimVector = Turret.getOwnerPosition(shooter);
		this.grenade = (Grenade)GameScene.attachCamera().cardPool.a(ProjectileType.GRENADE.ordinal());
		// This gives damage 100, speed 20, level 250, lifetime 2 taken from bounces, and decay
		// 0.99, with no angle override.
		this.grenade.launch(this.aimVector[0], this.aimVector[1], 100, this.speed, shooter, null, 250, this.bounces, this.decay);
	}

}
