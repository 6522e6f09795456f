/*
 * Large nest enemy with the same extNestZombie stats, 444 by 269 size, box and body layout as the
 * fast nest, but with slow-nest art, a final constructor argument of 13 and its own pool type.
 * bornEnemy repeats a cycle of five mChildType children followed by one factory type 10 child,
 * tracked by toBigEnemy.
 */
package com.stfalcon.galaxyrecon.objects.enemies.nests;

import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.NestSimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class SlowNestSpiderEnemy extends NestSimpleEnemy {
    public static final String LOG_TAG = "GalaxyRecon_" + SlowNestSpiderEnemy.class.getName();

    public static final int lowestLevelInSurvive = 30;

    public static int type = 6;
    /**
     * Protected here, so subclasses can read or reset the position in the spawn cycle; it stays
     * within 0..5.
     */
    protected int toBigEnemy;

    public SlowNestSpiderEnemy() {
        super(444, 269,
                BalanceManager.extNestZombieHealth,
                BalanceManager.extNestZombieDamage,
                BalanceManager.extNestZombieMass,
                BalanceManager.extNestZombieRechargeTimeInMs,
                BalanceManager.extNestZombieSpeed,
                13);

        poolType = SimpleEnemy.POOL_TYPE.SLOW_NEST_ZOMBIE_ENEMY.ordinal();
    }

    /**
     * Spawn child at the bottom center of the enemy body
     */
    @Override
    protected void bornEnemy() {
        SimpleEnemy enemy;

        if (toBigEnemy != 5) {
            // Spawns at the bottom centre, getX() plus half of mFullWidth and getY() plus
            // mFullHeight; the fifth regular spawn leaves the counter at 5.
            enemy = EnemyFactory.getEnemy(getX() + mFullWidth / 2, getY() + mFullHeight, mChildType);
            ++toBigEnemy;
        } else {
            // With the counter at 5, this type 10 child is spawned and the counter restarts at 0.
            enemy = EnemyFactory.getEnemy(getX() + mFullWidth / 2, getY() + mFullHeight, 10);
            toBigEnemy = 0;
        }

        //add counter for level enemy count. Only for spawned from nest on wave!
        enemy.setIsFromWave(this.isFromWave);
        // Only wave children raise the level's total enemy count.
        if (this.isFromWave)
            gameScene.level.totalEnemyCount++;

        // The child remembers this nest and takes its side, ally or enemy.
        enemy.nest = this;
        enemy.isAlly = this.isAlly;

        GameScene.getInstance().level.attachEnemy(enemy);

        // Records the spawn time in the inherited time field and counts the spawn in
        // nestZombieCount.
        time = GameScene.getInstance().gameTime;

        nestZombieCount++;
    }

    @Override
    public void setBoxParameters() {
        // The collision box is 250 tall and spans the full width.
        mBodyHeight = 250;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void setPartOfBody() {
        //shadows, hands, tors
        setShadow(ResourcesManager.getInstance().slowNestShadowRegion, 5f, 194);
        setHands(ResourcesManager.getInstance().slowNestHandRegion, 3, 0, 248, 0);
        setTors(ResourcesManager.getInstance().slowNestTorsRegion, 146, 32);
    }
}
