/*
 * Defines a pickup with an instant effect: collecting it advances an achievement counter and
 * spawns a chaos explosion around the player, and since nothing persists, deactivateBonusEffect is
 * left empty.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.explosions.ChaosExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class ChaosBonus extends SimpleDroppedOutStuff {


    public ChaosBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().chaosBonusRegion,
                BONUS_TYPE.CHAOS_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // Each pickup makes one incAchievementProgress call, with the achievement id looked up
        // from string resources at that moment.
        ProgressManager.getInstance().incAchievementProgress(
                GalaxyReconApp.getInstance().getString(R.string.achievement_id_cant_we_all_just_get_along));

        // The explosion is built around the current player and attached straight to the game
        // scene.
        GameScene.getInstance().attachChild(new ChaosExplosion(GameScene.getInstance().getPlayer(), 0, 500));
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
