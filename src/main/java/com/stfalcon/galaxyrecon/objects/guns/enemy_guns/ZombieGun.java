/*
 * An enemy gun that shoots green vomit projectiles using the shared zombie balance values and an
 * invisible gun sprite. Firing cadence and sound come from SimpleGun. onGunFire offsets the gun's
 * rotation by a random spread and launches a pooled ZombieBullet from targetCoords.
 */
package com.stfalcon.galaxyrecon.objects.guns.enemy_guns;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.bullets.ZombieBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;


public class ZombieGun extends SimpleGun{

    public static final GunFactory.Weapons type = GunFactory.EnemiesGuns.BOSS_MUCUS_GUN;

    public ZombieGun(IGunOwner pGunOwner, float pX, float pY) {
        super(pX, pY, pGunOwner, BalanceManager.zombieGunDamage, BalanceManager.zombieGunBulletSpeed,
                BalanceManager.zombieGunFireDelay, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse,
                BalanceManager.zombieGunAmmoCount, -1, BalanceManager.zombieGunRechargeTime,
                ResourcesManager.getInstance().transparentRegion, 0, 0, type, ResourcesManager.getInstance().greenBloodExplosionRegion);
        isShowShotSign = true;
    }

    @Override
    public void onGunFire() {
        // Spread stays 0 when none has built up, since nextInt(0) throws; with mCurrDisperse 3,
        // the offset ranges from -3 to 2 degrees.
        int disperse = 0;
        if (mCurrDisperse != 0)
            disperse = GalaxyReconApp.getInstance().random.nextInt(mCurrDisperse * 2) - mCurrDisperse;

        ZombieBullet zombieBullet = (ZombieBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.ZOMBIE_GREEN_VOMMIT.ordinal());
        // Uses the inherited damage and speed along the owner's gun rotation plus the spread.
        zombieBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + disperse);
    }
}
