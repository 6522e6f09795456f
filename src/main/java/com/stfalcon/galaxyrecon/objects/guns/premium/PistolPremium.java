/*
 * Defines the premium pistol. Each shot fires one SIMPLE bullet along the owner's gun sprite
 * rotation, shifted by a random spread whose size is set by mCurrDisperse.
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

public class PistolPremium extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.PISTOL;

    public PistolPremium(IGunOwner gunOwner) {
        super(gunOwner, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().pistolGunPremiumRegion,
                91, 16, type, ResourcesManager.getInstance().shootingFirePistolRegion);
        shooingFireFrameDuration = 60;
    }

    @Override
    public void onGunFire() {
        int curDisp = 0;
        // Если разброс не указан то летим строго в сторону целы
        if (mCurrDisperse != 0) {
            // This gives an integer offset in the range -d to d-1. For example, with mCurrDisperse
            // at 5, nextInt(10) yields 0..9, so the offset is -5..4. A new clock-seeded Random is
            // built for every shot, so two shots in the same millisecond get the same offset. A
            // negative mCurrDisperse makes nextInt throw.
            curDisp = new Random(System.currentTimeMillis()).nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        SimpleBullet simpleBullet = (SimpleBullet) GameScene.getInstance()
                .bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
        simpleBullet.init(targetCoords[0], targetCoords[1],
                mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + curDisp);
    }
}
