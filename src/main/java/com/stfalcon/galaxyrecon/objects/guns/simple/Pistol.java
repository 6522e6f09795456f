/*
 * Configures a SimpleGun from the PISTOL balance entry and the pistol textures. On each shot it
 * fires one SimpleBullet from targetCoords along the owner's gun-sprite rotation, shifted by a
 * random spread.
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

public class Pistol extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.PISTOL;

    public Pistol(IGunOwner pGunOwner) {
        super(pGunOwner,
                BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().pistolGunRegion,
                91,
                16,
                type,
                ResourcesManager.getInstance().shootingFirePistolRegion);
        shooingFireFrameDuration = 60;
    }

    @Override
    public void onGunFire() {
        SimpleBullet simpleBullet;

        int disperse = 0;
        // With mCurrDisperse d > 0, the offset is an integer in [-d, d-1]; for example, d = 5
        // gives -5 to 4. At 0 the shot goes straight along the gun, and a nonzero d must be
        // positive, because nextInt needs 2d > 0.
        if (mCurrDisperse != 0) {
            disperse = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }
        simpleBullet = (SimpleBullet) GameScene.getInstance().bulletConstructor
                .createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
        simpleBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite()
                .getRotation() + disperse);
    }
}
