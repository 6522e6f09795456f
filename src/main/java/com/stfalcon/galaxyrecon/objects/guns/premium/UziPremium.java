/*
 * Defines the premium Uzi. Each shot fires one SIMPLE bullet along the gun sprite's rotation,
 * shifted by a random spread. Its shooting-fire frame duration is the shortest of the premium guns
 * here.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;


public class UziPremium extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.UZI;
    public UziPremium(IGunOwner player) {
        super(player, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().uziGunPremiumRegion, 98, 21.5f, type,
                ResourcesManager.getInstance().shootingFireUziRegion);
        // This is set after super, so it replaces any value the base constructor assigned. Compare
        // 20 here with 60 for the pistol and shotgun.
        shooingFireFrameDuration = 20;
    }

    @Override
    public void onGunFire() {
        int curDisp = 0;
        // Если разброс не указан то летим строго в сторону целы
        if (mCurrDisperse != 0) {
            // This uses the app-wide Random. For example, with mCurrDisperse at 3, nextInt(6)
            // gives 0..5, so the offset added to the sprite rotation is -3..2.
            curDisp = GalaxyReconApp.getInstance().random.nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }

        SimpleBullet simpleBullet = (SimpleBullet) GameScene.getInstance()
                .bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal());
        simpleBullet.init(targetCoords[0], targetCoords[1],
                mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation() + curDisp);
    }
}
