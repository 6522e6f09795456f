/*
 * Defines the premium spitfire gun. Each shot launches a FIRE bullet along the gun sprite's
 * rotation with a random spread. The gun also overrides the shooting-sound hooks, so AudioManager
 * plays and stops a spitfire-specific sound.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.FireBullet;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;


public class SpitfireGunPremium extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.SPITFIRE;

    public SpitfireGunPremium(IGunOwner player) {
        super(player, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().spitfireGunPremiumRegion, 117, 25, type,
                ResourcesManager.getInstance().shootingFireUziRegion);
        // This is cleared after the super call, so it replaces whatever value the base constructor
        // left.
        isShowShotSign = false;
        shooingFireFrameDuration = 66;
    }

    @Override
    public void onGunFire() {
        int curDisp = 0;
        // Если разброс не указан то летим строго в сторону целы
        if (mCurrDisperse != 0) {
            // This draws from the app-wide Random rather than a new clock-seeded one, so
            // consecutive shots get independent offsets in the range -d to d-1.
            curDisp = GalaxyReconApp.getInstance().random.nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        FireBullet fireBullet = (FireBullet) GameScene.getInstance()
                .bulletConstructor.createObject(SimpleBullet.TYPE.FIRE.ordinal());
        fireBullet.init(targetCoords[0], targetCoords[1],
                mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + curDisp);
    }

    @Override
    protected void playShootingSound() {
        AudioManager.getInstance().playSpitfireShootingSound();

    }

    @Override
    public void onStopShooting() {
        // This pairs with playShootingSound: when shooting stops, the spitfire sound started there
        // is stopped.
        AudioManager.getInstance().stopSpitfireShootingSound();
    }
}
