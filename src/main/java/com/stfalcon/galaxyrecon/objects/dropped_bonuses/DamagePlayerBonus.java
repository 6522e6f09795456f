/*
 * Defines a pickup that sets the player's bonus damage when collected; deactivateBonusEffect
 * undoes nothing here.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class DamagePlayerBonus extends SimpleDroppedOutStuff {

    /**
     * Shared by every instance and not final, so changing it alters the value that all later
     * pickups apply.
     */
    public static float maxBonus = 2f;

    public DamagePlayerBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().damageBonusRegion,
                BONUS_TYPE.DAMAGE_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // Assigns maxBonus rather than multiplying, so two pickups in a row still leave the bonus
        // at 2.
        GameScene.getInstance().getPlayer().setBonusDamage(maxBonus);
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
