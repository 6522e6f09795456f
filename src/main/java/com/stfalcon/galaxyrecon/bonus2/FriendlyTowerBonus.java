/*
 * A pickup whose activation hands the engine's a method a FriendlyTowerSpawner holding this bonus,
 * so the tower is created by that Runnable rather than inline. Deactivation does nothing.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;

public final class FriendlyTowerBonus extends Enemy {	

	@Override
	public final void onActivated() {
		ResourceManager.getInstance().engine.a(new FriendlyTowerSpawner(this)); 
	}

	@Override
	public final void onDeactivated() {	} 

	public FriendlyTowerBonus(int i) {
		super(ResourceManager.getInstance().friendlyTowerTexture, BonusType.FRIENDLY_TOWER, true);		
		index = i;
	}

}
