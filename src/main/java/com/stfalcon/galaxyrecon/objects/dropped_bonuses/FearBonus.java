/*
 * Defines a one-shot pickup: collecting it counts toward an achievement and spawns a fear
 * explosion around the player, with no effect left to undo in deactivateBonusEffect.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.explosions.FearExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class FearBonus extends SimpleDroppedOutStuff {

    public static final String LOG_TAG = "GalaxyRecon_" + FearBonus.class.getName();

    public FearBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().fearBonusRegion,
                BONUS_TYPE.FEAR_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // Progress is recorded before the explosion is attached, one increment per pickup, using
        // the achievement id read from string resources.
        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_you_can_run));

        // Takes the same extra arguments, 0 and 500, as the chaos pickup's explosion.
        GameScene.getInstance().attachChild(new FearExplosion(GameScene.getInstance().getPlayer(), 0, 500));
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
