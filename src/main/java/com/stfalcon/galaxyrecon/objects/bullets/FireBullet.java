/*
 * Short-lived flame bullet that plays a custom frame loop, applies the same friendly-fire filter
 * as the other bullets, and reports itself as fire through isFire.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;

public class FireBullet extends SimpleBullet {
    private static final String LOG_TAG = "GalaxyRecon_" + FireBullet.class.getName();

    public FireBullet() {
        super(ResourcesManager.getInstance().smallExplosionRegion);
    }

    /**
     * 29 frames: 0 and 1 once, then 2, 3, 4 nine times. At 70 ms each, one pass takes 2030 ms.
     */
    private static int[] frames = new int[]{0, 1, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4};
    private static long[] frameDuration = new long[frames.length];

    static {
        for (int i = 0; i < frameDuration.length; i++) {
            frameDuration[i] = 70;
        }
    }

    @Override
    public void init(float pX, float pY, int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        mLifeTime = 1;
        startAnimation();
        poolType = TYPE.FIRE.ordinal();
    }

    private void startAnimation() {
        // Plays the sequence with a loop count of 5.
        animate(frameDuration, frames, 5);
    }

    @Override
    public int getDamageAndDie(IPersonOfGame enemy) {
        int result = 0;
        // 0 for a player hitting an allied, uninfected tower or for an allied enemy hitting the
        // player; otherwise mDamage scaled by the owner's factor.
        if ((!(mOwner instanceof Player && enemy instanceof Tower && (((Tower) enemy).isAlly && !((Tower) enemy).isChaosInfected)) &&
                !(enemy instanceof Player && mOwner instanceof SimpleEnemy && (((SimpleEnemy) mOwner).isAlly)))) {
            result = (int) (mDamage * mOwner.getDamageKoef());
        }

        return result;
    }

    @Override
    public boolean isFire() {
        return true;
    }
}
