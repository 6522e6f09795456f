/*
 * Defines the premium laser gun, set up in the same way as the other premium guns. On each shot it
 * first credits an achievement when the owner is a player. It then takes a LASER bullet from the
 * scene's bullet constructor and launches it toward targetCoords.
 */
package com.stfalcon.galaxyrecon.objects.guns.premium;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.factories.GunFactory;
import com.stfalcon.galaxyrecon.managers.BalanceManager;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.objects.bullets.LaserBullet;
import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class LaserPremium extends SimpleGun {

    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LASER;

    public LaserPremium(IGunOwner gunOwner) {
        super(gunOwner, BalanceManager.getGunAbilities(type, true),
                ResourcesManager.getInstance().laserGunPremiumRegion, 100, 28, type,
                ResourcesManager.getInstance().shootingFireLaserRegion);
        shooingFireFrameDuration = 40;
    }

    @Override
    public void onGunFire() {
        // Any IGunOwner can hold this gun, but only shots by a Player count toward the
        // achievement, with one increment for each bullet fired.
        if (mOwner instanceof Player){
            ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew));
        }
        // The cast expects the constructor to return a LaserBullet for the LASER ordinal. The last
        // init argument is null here, where aimed guns such as PistolPremium pass a rotation
        // angle.
        LaserBullet laserBullet = (LaserBullet) GameScene.getInstance()
                .bulletConstructor.createObject(SimpleBullet.TYPE.LASER.ordinal());
        laserBullet.init(targetCoords[0], targetCoords[1],
                mDamage, mSpeed, mOwner, null);
    }
}
