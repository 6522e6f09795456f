/*
 * A timed speed pickup that multiplies the player's speed multiplier by 1.5 on activation and
 * divides it back on deactivation. Each deactivation must therefore follow a matching activation.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class SpeedBonus extends Enemy {
	private static final String TAG = 
		"GalaxyRecon_" + SpeedBonus.class.getName();

	@Override
	public final void onActivated() {
		final PlayerShip player = GameScene.attachCamera().getPlayer();
		// Relative scaling lets bonuses stack: 1.0 becomes 1.5 and then 2.25, and two
		// deactivations bring it back to 1.0, up to float rounding.
		player.setSpeedMultiplier(player.getSpeedMultiplier() * 1.5f); 
	}

	@Override
	public final void onDeactivated() {
		final PlayerShip player = GameScene.attachCamera().getPlayer();
		player.setSpeedMultiplier(player.getSpeedMultiplier() / 1.5f); 
	}	

	public SpeedBonus(int i) {
		super(ResourceManager.getInstance().speedTexture, BonusType.SPEED_BONUS, false);		
		index = i;
	} 
}
