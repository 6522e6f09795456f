/*
 * Defines the third big zombie variant, built the same way as the other two big variants. It
 * differs in its constructor sizes, its BIG_3 pool type and where its shadow, legs, torso, head
 * and hands are placed.
 */
package com.stfalcon.galaxyrecon.objects.enemies.zombies;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.BigZombieEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

public class Big3ZombieEnemy extends BigZombieEnemy {
    private static final String LOG_TAG = "GalaxyRecon_" + Big3ZombieEnemy.class.getName();

    /** Самый низкий уровень, где появляются эти зомби */
    public static final int lowestLevelInSurvive = 3;

    public Big3ZombieEnemy() {
        // The three big variants pass identical 60, 50 and 80 values. Only the first two numbers
        // and the pool type separate them at construction.
        super(126, 192, 60, 50, 80, BalanceManager.slowZombieRechargeTimeInMs, BalanceManager.slowZombieSpeed);
        poolType = SimpleEnemy.POOL_TYPE.BIG_3_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().big3ZombieEnemyShadowRegion, 30, 165);
        setLegs(ResourcesManager.getInstance().big3ZombieEnemyLegRegion, 34, 118, 66, 118);
        setTors(ResourcesManager.getInstance().big3ZombieEnemyTorsRegion, 6, 45);
        setHead(ResourcesManager.getInstance().big3ZombieEnemyHeadRegion, 29, 0);
        setHands(ResourcesManager.getInstance().big3ZombieEnemyHandRegion, 0, 76, 86, 76);
    }
}
