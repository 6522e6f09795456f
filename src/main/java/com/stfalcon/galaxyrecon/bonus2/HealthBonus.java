/*
 * A pickup that, on activation, passes its per-instance healAmount of 100 to the player's
 * addShield; deactivation leaves the shield as it is.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class HealthBonus extends Enemy {
	int healAmount = 100;

	@Override
	public final void onActivated() {
		GameScene.attachCamera().getPlayer().addShield(healAmount); 
	}

	@Override
	public final void onDeactivated() {	}

	public HealthBonus(int i) {
		super(ResourceManager.getInstance().healthTexture, BonusType.HEALTH_BONUS, true);		
		index = i;
	}
}
