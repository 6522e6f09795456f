/*
 * Configures a SimpleGun from the SHOTGUN balance entry and the shotgun textures. On each shot it
 * fires explosive SimpleBullets in symmetric pairs around the gun's rotation, all shifted by one
 * shared random offset.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Random;

public class ShotGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.SHOTGUN;
    /**
     * Static, so every ShotGun shares the value, and each constructor call resets it to 5.
     */
    public static int shotgunBulletsInOneTimeCount;

    public ShotGun(IGunOwner player) {
        super(player,
                BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().shotgunGunRegion,
                110,
                21,
                type,
                ResourcesManager.getInstance().shootingFireShotGunRegion);
        shotgunBulletsInOneTimeCount = 5;
         shooingFireFrameDuration = 60;
    }


    @Override
    public void onGunFire() {
        int disperse = 0;
        // One offset for the whole volley moves the fan together; for d > 0 it lies in [-d, d-1].
        if (mCurrDisperse != 0) {
            disperse = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        // Each pass fires one bullet on each side of the aim. With the count at 5, integer
        // division gives 2 passes and 4 bullets, at ±4 and ±12 degrees from the gun rotation.
        for (int i = 0; i < shotgunBulletsInOneTimeCount / 2; i++) {
            SimpleBullet simpleBullet1 = (SimpleBullet) GameScene.getInstance().bulletConstructor
                    .createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
            simpleBullet1.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite()
                    .getRotation() + disperse - (8.0f * (i + 0.5f)));

            SimpleBullet simpleBullet2 = (SimpleBullet) GameScene.getInstance().bulletConstructor
                    .createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
            simpleBullet2.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite()
                    .getRotation() + disperse + (8.0f * (i + 0.5f)));

            // The explosive flags are set after init, so they replace whatever init assigned.
            simpleBullet1.isExplosive = true;
            simpleBullet1.explosiveCoef = 1;
            simpleBullet2.isExplosive = true;
            simpleBullet2.explosiveCoef = 1;

        }
    }
}
