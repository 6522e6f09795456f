/*
 * Defines a pickup that scales the player's bonus speed by maxBonus on activation and divides it
 * back out on deactivation.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class SpeedBonus extends SimpleDroppedOutStuff {

    public static final float maxBonus = 1.5f;

    private static final String LOG_TAG = "GalaxyRecon_" + SpeedBonus.class.getName();

    public SpeedBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().speedBonusRegion,
                BONUS_TYPE.SPEED_BONUS,
                false, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        Player player = GameScene.getInstance().getPlayer();
        // Multiplies rather than sets, so effects stack: 1.0 becomes 1.5, and a second active
        // pickup makes 2.25.
        player.setBonusSpeed(player.getBonusSpeed() * maxBonus);
    }

    @Override
    public void deactivateBonusEffect() {
        Player player = GameScene.getInstance().getPlayer();
        // Dividing by the same factor restores the prior value, e.g. 2.25 / 1.5 = 1.5, provided
        // each activation is paired with exactly one deactivation.
        player.setBonusSpeed(player.getBonusSpeed() / maxBonus);
    }
}
