/*
 * A fear pickup: on activation it adds progress to an achievement whose id is read from the app's
 * string resources. It then builds a FearEffect around the current player and hands it to the
 * scene's a method. Deactivation does nothing.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.entity.effect.FearEffect;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public class FearBonus extends Enemy {
	@Override
	public final void onActivated() {
		// Progress is counted on every activation, before the effect is created.
		GameDataManager.getInstance().incrementProgress(
				GalaxyReconApp.getInstance().
				getString(R.string.achievement_id_you_can_run));
		GameScene.attachCamera().a((c_2) new FearEffect(GameScene.attachCamera().getPlayer()));
	}

	@Override
	public final void onDeactivated() {
	}

	public FearBonus(int i) {
		super(ResourceManager.getInstance().fearTexture, BonusType.FEAR_BONUS, true);		
		index = i;
	}

	public static final String TAG = "GalaxyRecon_" + FearBonus.class.getName(); 
}
