/*
 * Small nest enemy that only sets its size, its BalanceManager stats, its collision box and its
 * art. It does not override bornEnemy, so spawning is inherited from NestSimpleEnemy. Its final
 * constructor argument is 11, where the other nests pass 12 and 13.
 */
package com.stfalcon.galaxyrecon.objects.enemies.nests;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.NestSimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

public class SimpleNestSpiderEnemy extends NestSimpleEnemy {
    public static final String LOG_TAG = "GalaxyRecon_" + SimpleNestSpiderEnemy.class.getName();

    public static final int lowestLevelInSurvive = 25;

    public SimpleNestSpiderEnemy() {
        super(227, 157,
                BalanceManager.nestZombieHealth,
                BalanceManager.nestZombieDamage,
                BalanceManager.nestZombieMass,
                BalanceManager.nestZombieRechargeTimeInMs,
                BalanceManager.nestZombieSpeed,
                11);

        poolType = SimpleEnemy.POOL_TYPE.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal();
    }

    @Override
    public void setBoxParameters() {
        // The collision box is 140 tall and full width, which is shorter than the 157 height
        // passed to the constructor.
        mBodyHeight = 140;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void setPartOfBody() {
        //shadows, hands, tors
        setShadow(ResourcesManager.getInstance().simpleNestShadowRegion, 4, 104);
        // The two hands sit at x 0 and 115, both at y 0.
        setHands(ResourcesManager.getInstance().simpleNestHandRegion, 0, 0, 115, 0);
        setTors(ResourcesManager.getInstance().simpleNestTorsRegion, 62, 50);
    }
}
