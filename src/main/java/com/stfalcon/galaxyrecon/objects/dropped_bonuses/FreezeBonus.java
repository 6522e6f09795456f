/*
 * Defines a one-shot pickup that records achievement progress and attaches a freeze explosion
 * built around the player; deactivateBonusEffect is empty because nothing is undone here.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.explosions.FreezeExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class FreezeBonus extends SimpleDroppedOutStuff {

    public FreezeBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().freezeBonusRegion,
                BONUS_TYPE.FREEZE_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // One achievement increment per pickup, with the id fetched from string resources.
        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_iscream_you_scream));
        // Passes 600 as the last argument, where the chaos and fear pickups pass 500.
        GameScene.getInstance().attachChild(new FreezeExplosion(GameScene.getInstance().getPlayer(), 0, 600));
    }

    @Override
    public void deactivateBonusEffect() {
    }

}
