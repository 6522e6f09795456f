/*
 * Defines a pickup that adds a fixed amount of health to the player when collected and undoes
 * nothing on deactivation.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class HealthBonus extends SimpleDroppedOutStuff {

    /**
     * Package-private and per instance, so code in this package can change how much a single
     * pickup heals; it is 100 unless changed.
     */
    int healthSize = 100;

    public HealthBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().healthBonusRegion,
                BONUS_TYPE.HEALTH_BONUS,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        Player player = GameScene.getInstance().getPlayer();
        player.addHealth(healthSize);
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
