/*
 * Tower rocket launcher that keeps a target person and hands it to each enemy rocket it fires. The
 * target is set at construction and can be replaced with updateTarget. onGunFire reads mTarget at
 * the moment of firing, so rockets fired after a change get the new target. Each rocket also gets
 * the owner's gun rotation plus a random spread, as the simple-bullet tower guns do.
 */
package com.stfalcon.galaxyrecon.objects.guns.towers;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.EnemyRocket;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Random;

public class TowerRacketGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LAUNCHER;

    /**
     * The field is public, so callers may assign it directly as well as through updateTarget.
     */
    public IPersonOfGame mTarget;

    public TowerRacketGun(IGunOwner pGunOwner, IPersonOfGame target) {
        super(0, 0, pGunOwner, 10, BalanceManager.zombieGunBulletSpeed, 2, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse, 4, -1, 4,
                ResourcesManager.getInstance().towerRocketGunRegion,
                ResourcesManager.getInstance().towerRocketGunRegion.getWidth()
                , ResourcesManager.getInstance().towerRocketGunRegion.getHeight() / 2, type,
                ResourcesManager.getInstance().shootingFireShotGunRegion);
        isShowShotSign = true;
        this.setRotationCenterX(ResourcesManager.getInstance().towerRocketGunRegion.getWidth() / 2);
        this.setRotationCenterY(ResourcesManager.getInstance().towerRocketGunRegion.getHeight() / 2);
        mTarget = target;
    }

    public void updateTarget(IPersonOfGame target) {
        this.mTarget = target;
    }

    @Override
    public void onGunFire() {
        int disperse = 0;
        if (mCurrDisperse != 0) {
            // With mCurrDisperse = d > 0 the offset is an integer in [-d, d-1]. nextInt needs a
            // positive bound, so the check skips the call when d is zero.
            disperse = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        EnemyRocket rocket = (EnemyRocket) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.ENEMY_ROCKET.ordinal());
        rocket.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + disperse, mTarget);
    }
}
