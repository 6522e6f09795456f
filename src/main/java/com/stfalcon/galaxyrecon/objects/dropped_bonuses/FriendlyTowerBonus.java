/*
 * Defines a pickup that, when collected, spawns an allied small tower near the pickup:
 * activateBonusEffect schedules the work on the engine's update thread, takes a tower from the
 * scene's enemy constructor, positions it and hands it to the level as an ally.
 */
package com.stfalcon.galaxyrecon.objects.dropped_bonuses;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.towers.TowerSmallEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class FriendlyTowerBonus extends SimpleDroppedOutStuff {

    public FriendlyTowerBonus(int poolType) {
        super(-100, -100,
                ResourcesManager.getInstance().towerBonusRegion,
                BONUS_TYPE.FRIENDLY_TOWER,
                true, 1.5f);
        this.poolType = poolType;
    }

    @Override
    public void activateBonusEffect() {
        // Scheduled with runOnUpdateThread so creating and attaching the tower happens on the
        // engine's update thread, whatever thread calls activateBonusEffect.
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // The cast holds only if the TOWER_SMALL_ENEMY pool type yields a TowerSmallEnemy.
                TowerSmallEnemy ally = (TowerSmallEnemy) GameScene.getInstance()
                        .enemyConstructor.createObject(SimpleEnemy.POOL_TYPE.TOWER_SMALL_ENEMY.ordinal());
                // Offsets are random in [0, width) and [0, height) of the bonus region, e.g. a
                // 64-pixel-wide region gives 0 to 63; the pickup's position is read when the task
                // runs, and nextInt throws if a size truncates to 0.
                ally.init(
                        FriendlyTowerBonus.this.getX() + GalaxyReconApp.getInstance().random.nextInt((int)ResourcesManager.getInstance().towerBonusRegion.getWidth()),
                        FriendlyTowerBonus.this.getY() + GalaxyReconApp.getInstance().random.nextInt((int)ResourcesManager.getInstance().towerBonusRegion.getHeight()),
                        2f);

                GameScene.getInstance().level.attachAlly(ally);
            }
        });
    }

    @Override
    public void deactivateBonusEffect() {
    }
}
