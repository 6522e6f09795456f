/*
 * Throws one grenade taken from the bullet pool, starting at the owner's center, with damage 100,
 * speed 20 decaying by 0.99, lifetime 2, explosion radius 250 and no rotation.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;
import com.stfalcon.galaxyrecon.scenes.GameScene;

public class DoctorZombieHandGrenade {
    int speed = 20;
    float speedKoef = 0.99f;
    int lifeTime = 2;
    float[] targetCoords = new float[2];
    Grenade mGrenade;

    public DoctorZombieHandGrenade(IGunOwner pOwner) {
        targetCoords = SimpleGun.setBulletCoordInCenterOfGunOwner(pOwner);
        mGrenade = (Grenade) GameScene.getInstance().bulletConstructor.createObject(SimpleBullet.TYPE.GRENADE.ordinal());
        // A null rotation is passed, so the heading is whatever SimpleBullet.init chooses when no
        // rotation is given.
        mGrenade.init(targetCoords[0], targetCoords[1], 100, speed, pOwner, null, 250, lifeTime, speedKoef);

    }


}
