/*
 * Defines the premium shotgun. Each shot fires a symmetric fan of explosive SIMPLE pellets around
 * the gun sprite's rotation. One random spread offset is shared by the whole fan.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Random;

public class ShotGunPremium extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.SHOTGUN;

    /**
     * This field is static, so all instances share it, and it is reset to 7 each time a
     * ShotGunPremium is built.
     */
    public static int shotgunBulletsInOneTimeCount;

    public ShotGunPremium(IGunOwner player) {
        super(player, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().shotgunGunPremiumRegion, 110, 21, type,
                ResourcesManager.getInstance().shootingFireShotGunRegion);
        shotgunBulletsInOneTimeCount = 7;
        shooingFireFrameDuration = 60;
    }

    @Override
    public void onGunFire() {
        int curDisp = 0;
        // Если разброс не указан то летим строго в сторону целы
        if (mCurrDisperse != 0) {
            // This uses the pistol's spread formula, with a range of -d to d-1. It is drawn once
            // per shot, so the whole fan shifts together.
            curDisp = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }
        // Integer division makes 7 / 2 give 3 iterations of two pellets each: six pellets, none on
        // the centre line. An odd count therefore drops one pellet. With an angle of 8, the pairs
        // sit at ±4, ±12 and ±20 from the aim.
        for (int i = 0; i < shotgunBulletsInOneTimeCount / 2; i++) {
            float angle = 8f;
            SimpleBullet left = (SimpleBullet) GameScene.getInstance()
                    .bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
            left.init(targetCoords[0], targetCoords[1],
                    mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + curDisp - angle * (i + 0.5f));

            SimpleBullet right = (SimpleBullet) GameScene.getInstance()
                    .bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
            right.init(targetCoords[0], targetCoords[1],
                    mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + curDisp + angle * (i + 0.5f));

            // Both pellets of each pair are marked explosive only after their init calls.
            left.isExplosive = true;
            left.explosiveCoef = 1f;
            right.isExplosive = true;
            right.explosiveCoef = 1f;
        }
    }
}
