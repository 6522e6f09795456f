/*
 * Defines the premium BFG gun. The constructor takes its abilities from BalanceManager and its
 * sprite regions from ResourcesManager. Each onGunFire call then takes a BFG bullet from the game
 * scene's bullet constructor and starts it at the current targetCoords with the gun's damage,
 * speed and owner.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.BfgBullet;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class BfgGunPremium extends SimpleGun {
    /**
     * This one constant drives both the BalanceManager lookup and the gun type passed to
     * SimpleGun, so the stats and the gun identity cannot drift apart.
     */
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.BFG;

    public BfgGunPremium(IGunOwner gunOwner) {
        super(gunOwner, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().bfgGunPremiumRegion,
                100, 28, type, ResourcesManager.getInstance().shootingFireLaserRegion);
        shooingFireFrameDuration = 40;
    }

    @Override
    public void onGunFire() {
        BfgBullet bfgBullet = (BfgBullet) GameScene.getInstance()
                .bulletConstructor.createObject(SimpleBullet.TYPE.BFG.ordinal());
        bfgBullet.init(targetCoords[0], targetCoords[1],
                mDamage, mSpeed, mOwner, null);
    }
}
