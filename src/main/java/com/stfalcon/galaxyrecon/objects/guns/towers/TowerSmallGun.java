/*
 * Small tower gun that fires simple bullets the way TowerGun does, along the owner's gun rotation
 * plus a random integer offset. Where TowerGun passes BalanceManager.zombieGunDamage it passes a
 * literal 10, and it sets a player damage factor of 3 on each bullet.
 */
package com.stfalcon.galaxyrecon.objects.guns.towers;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Random;

public class TowerSmallGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.PISTOL;

    public TowerSmallGun(IGunOwner pGunOwner) {
        super(0, 0, pGunOwner, 10, 15, 0.3f, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse, 5, -1, 4,
                ResourcesManager.getInstance().towerSmallGunRegion,
                ResourcesManager.getInstance().towerSmallGunRegion.getWidth()
                , 39, type,
                ResourcesManager.getInstance().shootingFirePistolRegion);
        isShowShotSign = true;
        // The pivot is hard-coded in pixels rather than derived from the texture size. If
        // towerSmallGunRegion is replaced, these numbers and the 39 above must be checked by hand.
        this.setRotationCenterX(68);
        this.setRotationCenterY(31);
    }

    @Override
    public void onGunFire() {
        int disperse = 0;
        if (mCurrDisperse != 0) {
            disperse = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        SimpleBullet simpleBullet = (SimpleBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
        simpleBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + disperse);
        // This is applied after init on every bullet, so each shot from this gun uses factor 3.
        simpleBullet.playerDamageKoef = 3;

    }
}
