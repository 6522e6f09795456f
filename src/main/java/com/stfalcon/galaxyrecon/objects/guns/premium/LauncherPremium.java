/*
 * Defines the premium grenade launcher. Each shot takes a grenade from the scene's bullet pool and
 * initialises it from fixed values inside onGunFire. It does not use the gun's mDamage and mSpeed.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class LauncherPremium extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LAUNCHER;

    public LauncherPremium(IGunOwner player) {
        super(player, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().launcherGunPremiumRegion, 117, 21, type,
                ResourcesManager.getInstance().shootingFireLauncherRegion);
        shooingFireFrameDuration = 66;
    }

    @Override
    public void onGunFire() {
        // These locals, together with the literal 100 damage and the 200 passed below, are the
        // only grenade tuning. Changing the abilities given to the constructor never reaches the
        // grenade, so edit them here.
        final int speed = 20;
        final float speedCoef = 0.99f;
        final int lifeTime = 2;

        Grenade grenade = (Grenade) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal());
        grenade.init(targetCoords[0], targetCoords[1],
                100, speed, mOwner, null, 200, lifeTime, speedCoef);
        // This is set after init to the same ordinal the grenade was created from, so the object
        // carries the pool key it came from.
        grenade.poolType = SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal();
    }
}
