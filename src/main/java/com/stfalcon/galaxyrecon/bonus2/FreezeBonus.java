/*
 * A freeze pickup: on activation it adds progress to an achievement whose id comes from the string
 * resources. It then hands a FreezeExplosionKind built around the current player to the scene's a
 * method. Deactivation does nothing.
 */
package com.stfalcon.galaxyrecon.bonus2;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.entity.aura.FreezeExplosionKind;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public final class FreezeBonus extends Enemy {
	@Override
	public final void onActivated() {
		GameDataManager.getInstance().incrementProgress(
				GalaxyReconApp.getInstance().
				getString(R.string.achievement_id_iscream_you_scream));
		GameScene.attachCamera().a((c_2) new FreezeExplosionKind(GameScene.attachCamera().getPlayer())); 
	} 

	@Override public final void onDeactivated() { } 

	public FreezeBonus(int i) {
		// The true flag matches the other pickups in this package whose deactivation hook is
		// empty; only InvisibleBonus and SpeedBonus pass false.
		super(ResourceManager.getInstance().freezeTexture, BonusType.FREEZE_BONUS, true);
		index = i;
	} 
}
