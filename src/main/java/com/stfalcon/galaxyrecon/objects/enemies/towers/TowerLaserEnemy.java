/*
 * Defines a laser tower: the same Tower base, with a TowerLaserGun attached as a child. It reuses
 * the standard tower shadow and torso textures at different offsets. setBoxParameters makes the
 * body a square of the full width.
 */
package com.stfalcon.galaxyrecon.objects.enemies.towers;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.guns.towers.TowerLaserGun;

public class TowerLaserEnemy extends Tower {

    public TowerLaserEnemy() {
        super(128f, 143f, 250, 0, BalanceManager.nestZombieMass, BalanceManager.simpleZombieRechargeTimeInMs, 0f);

        poolType = SimpleEnemy.POOL_TYPE.TOWER_LASER_ENEMY.ordinal();
    }

    @Override
    protected void setGun() {
        mCurrentGun = new TowerLaserGun(this);
        attachChild(mCurrentGun);
    }

    @Override
    protected void setPartOfBody() {
        // Same regions as TowerEnemy; only the offsets differ.
        setShadow(ResourcesManager.getInstance().towerEnemyShadowRegion, 11f, 90f);
        setTors(ResourcesManager.getInstance().towerEnemyTorsRegion, 13f, 50f);
        super.setPartOfBody();
    }

    @Override
    public void setBoxParameters() {
        // Height is taken from mFullWidth too, giving a square body.
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }
}
