/*
 * Defines a pickup that sets the player's bonus fire rate to maxBonus when collected, with nothing
 * reverted in deactivateBonusEffect.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class FireRateBonus extends SimpleDroppedOutStuff {

    /**
     * Static and mutable, so one change affects every fire-rate pickup collected afterwards.
     */
    public static float maxBonus = 2f;

    public FireRateBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().firerateBonusRegion,
                BONUS_TYPE.FIRERATE_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // Sets rather than scales the value, so repeated pickups do not stack beyond 2.
        GameScene.getInstance().getPlayer().setBonusFireRate(maxBonus);
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
