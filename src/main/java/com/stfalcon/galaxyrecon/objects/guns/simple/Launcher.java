/*
 * Configures a SimpleGun from the LAUNCHER balance entry and the launcher textures. On each shot
 * it spawns one Grenade at targetCoords, whose stats come from fixed constants in onGunFire rather
 * than from the inherited mDamage and mSpeed.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.Grenade;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class Launcher extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LAUNCHER;

    public Launcher(IGunOwner player) {
        super(player,
                BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().launcherGunRegion,
                117,
                21,
                type,
                ResourcesManager.getInstance().shootingFireLauncherRegion);
        shooingFireFrameDuration = 66;
    }

    @Override
    public void onGunFire() {
        //Grenade
        final int damage = 100;
        final int speed = 20;
        final float speedCoef = 0.99f;
        final int explosionDamage = 200;
        final int lifeTime = 2;

        // All grenade stats are the local constants above, so editing the LAUNCHER balance entry
        // does not change this grenade's damage, speed, explosion damage, lifetime or speed
        // coefficient.
        Grenade grenade = (Grenade) GameScene.getInstance().bulletConstructor.createObject(
                SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal());
        grenade.init(targetCoords[0], targetCoords[1], damage, speed, mOwner, null, explosionDamage, lifeTime,
                speedCoef);
        // Tags the grenade with the same ordinal it was requested with from bulletConstructor. It
        // is set after init, so this value wins over anything init assigns.
        grenade.poolType = SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal();

    }

}
