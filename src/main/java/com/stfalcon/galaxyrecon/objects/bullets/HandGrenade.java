/*
 * Throws one pooled grenade from the owner's center and first advances the explosions achievement
 * by one step per throw.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class HandGrenade {
    int speed = 20;
    float speedKoef = 0.99f;
    int lifeTime = 2;
    float[] targetCoords = new float[2];
    Grenade mGrenade;

    public HandGrenade(IGunOwner pOwner) {
        ProgressManager.getInstance().incAchievementProgress(GalaxyReconApp.getInstance().getString(R.string.achievement_id_i_love_explosions));
        targetCoords = SimpleGun.setBulletCoordInCenterOfGunOwner(pOwner);
        mGrenade = (Grenade) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.GRENADE.ordinal());
        // Damage 100, speed 20, explosion radius 250, lifetime 2 and decay 0.99 per velocity
        // update, with a null rotation.
        mGrenade.init(targetCoords[0], targetCoords[1], 100, speed, pOwner, null, 250, lifeTime, speedKoef);

    }


}
