/*
 * Configures a SimpleGun from the LASER balance entry and the laser textures. On each shot it
 * takes a LaserBullet from the scene's bulletConstructor and aims it from targetCoords with the
 * inherited mDamage and mSpeed. Shots fired while the owner is the Player also advance an
 * achievement counter.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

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

public class Laser extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.LASER;

    public Laser(IGunOwner pGunOwner) {
        super(pGunOwner,
                BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().laserGunRegion,
                100,
                28,
                type,
                ResourcesManager.getInstance().shootingFireLaserRegion);
        // Assigned after super() returns, so it replaces whatever the SimpleGun constructor left
        // in this field.
        shooingFireFrameDuration = 40;
    }

    @Override
    public void onGunFire() {
        // Only the Player's shots count toward the achievement; other gun owners skip the progress
        // update.
        if(mOwner instanceof Player){
            ProgressManager.getInstance()
                    .incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_pew_pew_pew));
        }

        // The cast holds only as long as bulletConstructor builds a LaserBullet for the LASER
        // ordinal; the trailing null is passed straight through to init.
        LaserBullet laserBullet =((LaserBullet) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.LASER.ordinal()));
        laserBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, null);
    }
}
