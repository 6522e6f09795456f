/*
 * Defines the second big zombie variant, built the same way as Big1ZombieEnemy. It differs only in
 * its first two constructor values, its BIG_2 pool type and its part offsets. Recharge time and
 * speed come from the same slow-zombie balance constants.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.BigZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

public class Big2ZombieEnemy extends BigZombieEnemy {
    private static final String LOG_TAG = "GalaxyRecon_" + Big2ZombieEnemy.class.getName();

    /** Самый низкий уровень, где появляются эти зомби */
    public static final int lowestLevelInSurvive = 3;

    public Big2ZombieEnemy() {
        super(128, 187, 60, 50, 80, BalanceManager.slowZombieRechargeTimeInMs, BalanceManager.slowZombieSpeed);
        // The ordinal ties this class to its own POOL_TYPE entry. Copying this line into a new
        // variant without changing the constant would mix the two kinds.
        poolType = SimpleEnemy.POOL_TYPE.BIG_2_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().big2ZombieEnemyShadowRegion, 28, 156);
        setLegs(ResourcesManager.getInstance().big2ZombieEnemyLegRegion, 35, 112, 65, 112);
        setTors(ResourcesManager.getInstance().big2ZombieEnemyTorsRegion, 8, 41);
        setHead(ResourcesManager.getInstance().big2ZombieEnemyHeadRegion, 35, 0);
        setHands(ResourcesManager.getInstance().big2ZombieEnemyHandRegion, 0, 69, 89, 69);
    }
}
