/*
 * Defines the first big zombie variant. Its constructor passes fixed literal stats and the
 * slow-zombie recharge and speed constants to BigZombieEnemy, then records its own pool type.
 * setPartOfBody then places five texture regions from ResourcesManager at fixed offsets.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.BigZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

public class Big1ZombieEnemy extends BigZombieEnemy {
    private static final String LOG_TAG = "GalaxyRecon_" + Big1ZombieEnemy.class.getName();

    /** Самый низкий уровень, где появляются эти зомби */
    public static final int lowestLevelInSurvive = 3;

    public Big1ZombieEnemy() {
        super(131, 193, 60, 50, 80, BalanceManager.slowZombieRechargeTimeInMs, BalanceManager.slowZombieSpeed);
        // Stored as the enum ordinal, so reordering the POOL_TYPE constants changes this number.
        poolType = SimpleEnemy.POOL_TYPE.BIG_1_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().big1ZombieEnemyShadowRegion, 32, 166);
        setLegs(ResourcesManager.getInstance().big1ZombieEnemyLegRegion, 37, 118, 69, 118);
        setTors(ResourcesManager.getInstance().big1ZombieEnemyTorsRegion, 11, 47);
        setHead(ResourcesManager.getInstance().big1ZombieEnemyHeadRegion, 35, 0);
        setHands(ResourcesManager.getInstance().big1ZombieEnemyHandRegion, 0, 76, 92, 76);
    }
}
