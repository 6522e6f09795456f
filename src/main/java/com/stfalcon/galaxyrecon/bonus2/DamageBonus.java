/*
 * A damage pickup: on activation it passes the shared static multiplier to the player's
 * setDamageBoost. Its deactivation hook is empty, so nothing in this class undoes the boost.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

public final class DamageBonus extends Enemy{

	public static float multiplier = 2.0f;

	@Override
	public final void onActivated() {
		GameScene.attachCamera().getPlayer().setDamageBoost(multiplier); 
	}

	@Override
	public final void onDeactivated() {	
	}

	public DamageBonus(int i) {
		super(ResourceManager.getInstance().damageTexture, BonusType.DAMAGE_BONUS, true);		
		index = i;
	}
}
