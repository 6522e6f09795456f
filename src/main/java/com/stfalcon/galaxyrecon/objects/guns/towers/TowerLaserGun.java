/*
 * Tower laser gun: each fire takes a laser bullet from the game scene's bullet constructor and
 * starts it at targetCoords with this gun's mDamage and mSpeed. It also gives every laser a player
 * damage factor of 3.
 */
package com.stfalcon.galaxyrecon.objects.guns.towers;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.LaserBullet;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class TowerLaserGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LASER;

    public TowerLaserGun(IGunOwner pGunOwner) {
        super(0, 0, pGunOwner, 20, 15, 2, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse, 4, -1, 4,
                ResourcesManager.getInstance().towerLaserGunRegion,
                ResourcesManager.getInstance().towerLaserGunRegion.getWidth()
                , ResourcesManager.getInstance().towerLaserGunRegion.getHeight() / 2, type,
                ResourcesManager.getInstance().shootingFireLaserRegion);
        isShowShotSign = true;
        // The pivot sits at the centre of the laser gun texture, half its width and half its
        // height.
        this.setRotationCenterX(ResourcesManager.getInstance().towerLaserGunRegion.getWidth() / 2);
        this.setRotationCenterY(ResourcesManager.getInstance().towerLaserGunRegion.getHeight() / 2);
    }

    @Override
    public void onGunFire() {
        LaserBullet laserBullet = (LaserBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.LASER.ordinal());
        // Unlike the other tower guns, the last argument is null rather than an angle, and no
        // spread is computed, so mCurrDisperse has no effect on laser shots.
        laserBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, null);
        // This is set after init on each bullet fired, so every laser from this gun carries the
        // factor 3.
        laserBullet.playerDamageKoef = 3;
    }
}
