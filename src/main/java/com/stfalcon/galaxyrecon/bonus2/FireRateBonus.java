/*
 * A pickup that, on activation, passes the shared static multiplier to the player's setPowerBoost;
 * its deactivation hook is empty.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class FireRateBonus extends Enemy {

	/**
	 * Static and mutable, so a change applies to every later activation of any instance.
	 */
	public static float multiplier = 2.0f;

	@Override
	public final void onActivated() {
		GameScene.attachCamera().getPlayer().setPowerBoost(multiplier); 
	}

	@Override
	public final void onDeactivated() {	
	}

	public FireRateBonus(int i) {
		super(ResourceManager.getInstance().fireRateTexture, BonusType.FIRERATE_BONUS, true);		
		index = i;
	}
}
