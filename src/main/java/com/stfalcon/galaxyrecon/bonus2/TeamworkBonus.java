/*
 * A pickup filed under BonusType.CHAOS_BONUS. On activation it adds progress to an achievement
 * whose id comes from the string resources and hands a ChaosEffect built around the player to the
 * scene's a method. Deactivation does nothing.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.entity.effect.ChaosEffect;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public final class TeamworkBonus extends Enemy {

	@Override
	public final void onActivated() {
		GameDataManager.getInstance().incrementProgress(
				GalaxyReconApp.getInstance().
				getString(R.string.achievement_id_cant_we_all_just_get_along));
		GameScene.attachCamera().a((c_2) new ChaosEffect(GameScene.attachCamera().getPlayer())); 
	} 

	@Override public final void onDeactivated() { } 

	public TeamworkBonus(int i) {
		super(ResourceManager.getInstance().teamworkTexture, BonusType.CHAOS_BONUS, true);
		index = i;
	} 
}
