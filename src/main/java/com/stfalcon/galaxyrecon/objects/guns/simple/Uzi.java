package com.stfalcon.galaxyrecon.objects.guns.simple;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;


/**
 * Regular uzi. It shares the premium uzi's sizes and fire frame duration but uses the regular config.
 */
public final class Uzi extends SimpleGun {

    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.UZI;

    public Uzi(IGunOwner owner) {
        super(owner, BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().uziGunRegion, 98, 21.5f, type,
                ResourcesManager.getInstance().shootingFireUziRegion);

        shooingFireFrameDuration = 20;
    }

    @Override
    public void onGunFire() {
        // The spread lies in [-d, d - 1]; d = 3 gives -3..2. The zero guard avoids
        // nextInt(0), which throws.
        int angle = mCurrDisperse == 0 ? 0 : GalaxyReconApp.getInstance().random.nextInt(2 * mCurrDisperse) - mCurrDisperse;
        GameScene gameScene = GameScene.getInstance();
        ((SimpleBullet) gameScene.bulletConstructor.createObject(SimpleBullet.TYPE.SIMPLE.ordinal()))
                .init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, angle + mOwner.getGunSprite().getRotation());
    }

}
