/*
 * Defines a rocket tower whose TowerRacketGun needs the tower's current target. setGun hands the
 * gun mTargetEnemy when it is created. changeTarget lets the parent pick a new target and then
 * pushes it to the gun, so the gun always aims at the tower's present target.
 */
package com.stfalcon.galaxyrecon.objects.enemies.towers;

import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.guns.towers.TowerRacketGun;

public class TowerRocketEnemy extends Tower {

    public TowerRocketEnemy() {
        super(123f, 144f, 250, 0, BalanceManager.nestZombieMass, BalanceManager.simpleZombieRechargeTimeInMs, 0f);

        poolType = SimpleEnemy.POOL_TYPE.TOWER_ROCKET_ENEMY.ordinal();
    }

    @Override
    protected void setGun() {
        // The gun gets whatever mTargetEnemy holds at creation; changeTarget keeps it current
        // afterwards.
        mCurrentGun = new TowerRacketGun(this, mTargetEnemy);
        attachChild(mCurrentGun);
    }

    @Override
    public void changeTarget() {
        // The parent must pick the new target first, otherwise the gun would be sent the old one.
        // The cast relies on mCurrentGun being the TowerRacketGun created in setGun.
        super.changeTarget();
        ((TowerRacketGun) mCurrentGun).updateTarget(mTargetEnemy);
    }

    @Override
    protected void setPartOfBody() {
        setShadow(ResourcesManager.getInstance().towerEnemyShadowRegion, 8f, 91f);
        setTors(ResourcesManager.getInstance().towerEnemyTorsRegion, 10f, 51f);
        super.setPartOfBody();
    }

    @Override
    public void setBoxParameters() {
        // Square body from mFullWidth.
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }
}
