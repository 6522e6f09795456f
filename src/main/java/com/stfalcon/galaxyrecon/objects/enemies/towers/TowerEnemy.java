/*
 * Defines a stationary tower enemy armed with a TowerGun. The constructor passes Tower its stats,
 * taking mass and recharge values named for zombies from BalanceManager, and records the pool
 * slot. setGun attaches the gun as a child, and setPartOfBody adds a shadow and torso before the
 * parent's own parts.
 */
package com.stfalcon.galaxyrecon.objects.enemies.towers;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.guns.towers.TowerGun;

public class TowerEnemy extends Tower {

    public TowerEnemy() {
        super(132, 125, 250, 0, BalanceManager.nestZombieMass, BalanceManager
                .simpleZombieRechargeTimeInMs, 0f);
        poolType = SimpleEnemy.POOL_TYPE.TOWER_ENEMY.ordinal();
    }

    @Override
    protected void setGun() {
        // The gun becomes a child of the tower, so it moves and draws with it.
        mCurrentGun = new TowerGun(this);
        attachChild(mCurrentGun);
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().towerEnemyShadowRegion, 13f, 72f);
        setTors(ResourcesManager.getInstance().towerEnemyTorsRegion, 15f, 32f);
        // Runs after the shadow and torso are set here.
        super.setPartOfBody();
    }

}
