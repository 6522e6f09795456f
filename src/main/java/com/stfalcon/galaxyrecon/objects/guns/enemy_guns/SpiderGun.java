/*
 * An enemy gun that shoots web projectiles using the shared zombie balance values and an invisible
 * gun sprite. Firing cadence comes from SimpleGun. onGunFire picks a random spread around the
 * gun's rotation and launches a pooled WebBullet from targetCoords. The shooting sound is switched
 * off.
 */
package com.stfalcon.galaxyrecon.objects.guns.enemy_guns;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.objects.bullets.WebBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;


public class SpiderGun extends SimpleGun{

    public static final GunFactory.Weapons type = GunFactory.EnemiesGuns.BOSS_MUCUS_GUN;

    public SpiderGun(IGunOwner pGunOwner, float pX, float pY) {
        super(pX, pY, pGunOwner, BalanceManager.zombieGunDamage, BalanceManager.zombieGunBulletSpeed,
                BalanceManager.zombieGunFireDelay, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse,
                BalanceManager.zombieGunAmmoCount, -1, BalanceManager.zombieGunRechargeTime,
                ResourcesManager.getInstance().transparentRegion, 0, 0, type, ResourcesManager.getInstance().greenBloodExplosionRegion);
        isShowShotSign = true;
    }

    @Override
    public void onGunFire() {
        // Zero spread is guarded because nextInt(0) throws; with mCurrDisperse 5, nextInt(10)
        // gives 0 to 9, which becomes -5 to 4 degrees.
        int disperse = 0;
        if (mCurrDisperse != 0)
            disperse = GalaxyReconApp.getInstance().random.nextInt(mCurrDisperse * 2) - mCurrDisperse;

        WebBullet webBullet = (WebBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.WEB.ordinal());
        // The bullet heads along the owner's gun rotation plus the spread.
        webBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + disperse);
    }

    @Override
    protected void playShootingSound() {
    }
}
