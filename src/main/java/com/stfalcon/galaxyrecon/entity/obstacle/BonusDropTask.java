package com.stfalcon.galaxyrecon.entity.obstacle;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.entity.bonus.Pickup;
import com.stfalcon.galaxyrecon.bonus.PickupType;
import com.stfalcon.galaxyrecon.entity.aura.DamageAura;
import com.stfalcon.galaxyrecon.projectile.Grenade;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

/**
 * Runs after a DroppingEnemy is destroyed. It drops a pickup if enabled, then always adds a damage
 * aura.
 */
final class BonusDropTask implements Runnable {
	final DroppingEnemy owner;

	BonusDropTask(DroppingEnemy owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.dropsBonus) {
			Pickup mapScreen;
			// Even odds between a health pickup and a fire-rate pickup.
			if (GalaxyReconApp.getInstance().random.nextBoolean()) {
				mapScreen = (Pickup) GameScene.getInstance().cardPoolThree.obtain(PickupType.HEALTH_BONUS.ordinal());
			} else {
				mapScreen = (Pickup) GameScene.getInstance().cardPoolThree.obtain(PickupType.FIRERATE_BONUS.ordinal());
			}
			// The start point is computed the same way as Enemy.getPosition.
			mapScreen.startX = owner.aa() + owner.V() / 2;
			mapScreen.startY = owner.ab() + owner.ac() / 2;
			mapScreen.spawn();
			mapScreen.attachTo(GameScene.getInstance().turretLayer);
		}
		// Added whether or not a pickup dropped; the radius reuses Grenade.blastRadius.
		DamageAura mapScreen = new DamageAura(owner.as()[0],
				owner.as()[1], 50f, 200f,
				Grenade.blastRadius);
		GameScene.getInstance().a((c_2) mapScreen);
	}
}
