/*
 * Defines a pickup whose activation makes the player invisible, has the level reset enemy targets
 * and shows a plasma effect, and whose deactivation clears invisibility and resets targets again.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.explosions.EmptyPlasmaExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class InvisibleBonus extends SimpleDroppedOutStuff {

    private static final String LOG_TAG = "GalaxyRecon_" + InvisibleBonus.class.getName();

    public InvisibleBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().invisibleBonusRegion,
                BONUS_TYPE.INVISIBLE_BONUS,
                false, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // The flag is changed before resetEnemiesTarget so the reset runs with the player's new
        // visibility already in place; deactivateBonusEffect keeps the same order.
        GameScene.getInstance().getPlayer().setInvisible(true);
        GameScene.getInstance().level.resetEnemiesTarget();
        GameScene.getInstance().attachChild(new EmptyPlasmaExplosion(GameScene.getInstance().getPlayer(), 0, 0));
    }

    @Override
    public void deactivateBonusEffect() {
        GameScene.getInstance().getPlayer().setInvisible(false);
        GameScene.getInstance().level.resetEnemiesTarget();
    }
}
