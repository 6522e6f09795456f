/*
 * Green vomit projectile: a plain bullet with its own texture and pool type.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;

public class ZombieBullet extends SimpleBullet{

    public ZombieBullet() {
        super(ResourcesManager.getInstance().greenBloodBulletRegion);
    }

    @Override
    public void init(float pX, float pY, int pDamage, float pSpeed, IGunOwner pOwner, Float pRotation) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        // Written after super.init, which resets poolType to SIMPLE.
        poolType = TYPE.ZOMBIE_GREEN_VOMMIT.ordinal();
    }
}
