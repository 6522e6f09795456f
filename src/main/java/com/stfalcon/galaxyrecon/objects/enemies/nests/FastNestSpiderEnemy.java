/*
 * Large nest enemy that spawns child enemies below itself and counts them. bornEnemy alternates
 * spawn kinds through toBigEnemy: five children of mChildType, then one of factory type 10, after
 * which the counter resets, for a repeating cycle of six. setBoxParameters and setPartOfBody
 * supply its collision box and its shadow, hand and torso art.
 */
package com.stfalcon.galaxyrecon.objects.enemies.nests;

import com.stfalcon.galaxyrecon.factories.EnemyFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.NestSimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

/**
 * Fast spider enemy
 * <p>
 * [*] spawns 5 regular children, then one big spider child
 */
public class FastNestSpiderEnemy extends NestSimpleEnemy {
    public static final String LOG_TAG = "GalaxyRecon_" + FastNestSpiderEnemy.class.getName();

    public static final int lowestLevelInSurvive = 30;

    public static int type = 6;
    /**
     * Regular children spawned since the last type 10 child; it stays within 0..5 and starts at 0
     * for a new instance.
     */
    private int toBigEnemy;

    public FastNestSpiderEnemy() {
        super(444, 269,
                BalanceManager.extNestZombieHealth,
                BalanceManager.extNestZombieDamage,
                BalanceManager.extNestZombieMass,
                BalanceManager.extNestZombieRechargeTimeInMs,
                BalanceManager.extNestZombieSpeed, 12);

        poolType = SimpleEnemy.POOL_TYPE.FAST_NEST_ZOMBIE_ENEMY.ordinal();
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
        setShadow(ResourcesManager.getInstance().fastNestShadowRegion, 5f, 194);
        setHands(ResourcesManager.getInstance().fastNestHandRegion, 3, 0, 248, 0);
        setTors(ResourcesManager.getInstance().fastNestTorsRegion, 146, 32);
    }

    /**
     * Spawn child at the bottom center of the enemy body
     */
    @Override
    protected void bornEnemy() {
        SimpleEnemy enemy;

        if (toBigEnemy != 5) {
            // The spawn point is the bottom centre: getX() plus half of mFullWidth, and getY()
            // plus mFullHeight. Example: a nest at (100, 50) with mFullWidth 444 and mFullHeight
            // 269 spawns at (322, 319).
            enemy = EnemyFactory.getEnemy(getX() + mFullWidth / 2, getY() + mFullHeight, mChildType);
            ++toBigEnemy;
        } else {
            // The sixth spawn of each cycle; toBigEnemy returns to 0 so the next five are regular
            // again.
            enemy = EnemyFactory.getEnemy(getX() + mFullWidth / 2, getY() + mFullHeight, 10);
            toBigEnemy = 0;
        }

        //add counter for level enemy count. Only for spawned from nest on wave!
        enemy.setIsFromWave(this.isFromWave);
        // Only wave children raise the level's total, so the wave count includes them.
        if (this.isFromWave)
            gameScene.level.totalEnemyCount++;

        // Links the child back to this nest and copies its side, so an allied nest spawns allied
        // children.
        enemy.nest = this;
        enemy.isAlly = this.isAlly;

        GameScene.getInstance().level.attachEnemy(enemy);

        // Stamps the spawn time in the inherited time field; nestZombieCount then counts this
        // spawn.
        time = GameScene.getInstance().gameTime;

        nestZombieCount++;
    }
}
