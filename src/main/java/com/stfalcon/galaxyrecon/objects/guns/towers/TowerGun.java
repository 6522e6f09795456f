/*
 * Tower-mounted gun that, on each fire, takes a simple bullet from the game scene's bullet
 * constructor and launches it from targetCoords. The bullet's angle is the owner's gun sprite
 * rotation plus a random integer offset. Spread comes from BalanceManager, so tuning those values
 * changes this tower as well.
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

public class TowerGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.PISTOL;

    public TowerGun(IGunOwner pGunOwner) {
        super(0, 0, pGunOwner, BalanceManager.zombieGunDamage, 15, 0.3f, BalanceManager.zombieGunDisperse, BalanceManager.zombieGunMaxDisperse, 5, -1, 4,
                ResourcesManager.getInstance().towerGunRegion,
                ResourcesManager.getInstance().towerGunRegion.getWidth()
                , ResourcesManager.getInstance().towerGunRegion.getHeight() / 2, type,
                ResourcesManager.getInstance().shootingFirePistolRegion);
        isShowShotSign = true;
        // The pivot is the middle of the gun texture, at half its width and half its height.
        this.setRotationCenterX(ResourcesManager.getInstance().towerGunRegion.getWidth() / 2);
        this.setRotationCenterY(ResourcesManager.getInstance().towerGunRegion.getHeight() / 2);
    }

    @Override
    public void onGunFire() {
        int disperse = 0;
        if (mCurrDisperse != 0) {
            // The offset lies in [-d, d-1] for d = mCurrDisperse. With d = 3, nextInt(6) gives 0
            // to 5, so the angle shifts by -3 to +2. With d = 0 the shot goes straight.
            disperse = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        SimpleBullet simpleBullet = (SimpleBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
        simpleBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + disperse);

    }


}
