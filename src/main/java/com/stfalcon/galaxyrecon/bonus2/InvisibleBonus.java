/*
 * Switches the player's night mode on and off with the bonus. Activation turns it on, refreshes
 * the level and hands a SpawnScreen built around the player to the scene's a method. Deactivation
 * turns it off and refreshes again.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.entity.aura.SpawnScreen;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public class InvisibleBonus extends Enemy {
	private static final String TAG = 
		"GalaxyRecon_" + InvisibleBonus.class.getName();

	@Override
	public final void onActivated() {
		GameScene.attachCamera().getPlayer().setNightMode(true);
		// The refresh follows the flag change, so it runs with the new mode.
		GameScene.attachCamera().level.refresh(); 
		GameScene.attachCamera().a((c_2) new
				SpawnScreen(GameScene.attachCamera().getPlayer())); 
	}

	@Override
	public final void onDeactivated() {
		GameScene.attachCamera().getPlayer().setNightMode(false);
		GameScene.attachCamera().level.refresh(); 
	}	

	public InvisibleBonus(int i) {
		super(ResourceManager.getInstance().invisibleTexture, BonusType.INVISIBLE_BONUS, false);		
		index = i;
	}
}
