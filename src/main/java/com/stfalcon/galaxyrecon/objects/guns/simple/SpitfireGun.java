/*
 * Configures a SimpleGun from the SPITFIRE balance entry with no shot sign shown, and fires one
 * FireBullet per shot along the gun rotation with random spread. It swaps the shooting sound for a
 * spitfire sound, which playShootingSound starts and onStopShooting stops.
 */
package com.stfalcon.galaxyrecon.objects.guns.simple;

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


public class SpitfireGun extends SimpleGun {
    public static final GunFactory.PlayerGuns type = GunFactory.PlayerGuns.SPITFIRE;

    public SpitfireGun(IGunOwner player) {
        super(player,
                BalanceManager.getGunAbilities(type, false),
                ResourcesManager.getInstance().spitfireGunRegion,
                117,
                25,
                type,
                ResourcesManager.getInstance().shootingFireUziRegion);
        // Set after super(), so it overrides whatever value the SimpleGun constructor leaves here.
        isShowShotSign = false;
        shooingFireFrameDuration = 66;

    }

    @Override
    public void onGunFire() {

        //single shoot
        int disperse = 0;
        if (mCurrDisperse != 0) {

            // Draws from the app-wide Random rather than a newly built one; for d > 0 the offset
            // lies in [-d, d-1].
            disperse = GalaxyReconApp.getInstance().random.nextInt(mCurrDisperse * 2) - mCurrDisperse;
        }
        FireBullet fireBullet = ((FireBullet) GameScene.getInstance().bulletConstructor
                .createObject(SimpleBullet.TYPE.FIRE.ordinal()));

        fireBullet.init(targetCoords[0], targetCoords[1], mDamage, mSpeed, mOwner, mOwner.getGunSprite().getRotation
                () + disperse);
    }

    @Override
    protected void playShootingSound(){
        AudioManager.getInstance().playSpitfireShootingSound();
    }

    @Override
    public void onStopShooting() {
        // Pairs with playShootingSound: the spitfire sound started there is stopped here when
        // shooting ends.
        AudioManager.getInstance().stopSpitfireShootingSound();
    }

}
