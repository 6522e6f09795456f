/*
 * Piercing laser bullet that stretches as it flies and spends its damage on each target it hits,
 * dying once that damage is used up.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;

public class LaserBullet extends SimpleBullet {
    private static final String LOG_TAG = "GalaxyRecon_" + LaserBullet.class.getName();

    public LaserBullet() {
        super(ResourcesManager.getInstance().laserBulletRegion);
        isExplosive = true;
        explosiveCoef = 1f;
    }

    @Override
    public void init(float pX, float pY, int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        poolType = TYPE.LASER.ordinal();
    }

    @Override
    public int getDamageAndDie(IPersonOfGame enemy) {
        int result = 0;
        // The hit damage is computed from mDamage before the target's health is subtracted below.
        if ((!(mOwner instanceof Player && enemy instanceof Tower && (((Tower) enemy).isAlly && !((Tower) enemy).isChaosInfected)) &&
                !(enemy instanceof Player && mOwner instanceof SimpleEnemy && (((SimpleEnemy) mOwner).isAlly)))) {
            result = (int) (mDamage * mOwner.getDamageKoef());
        }
        // Example: mDamage 100 against health 30 returns 100·factor and leaves 70. Against a
        // second target with health 80 it drops to -10, and the bullet dies.
        if (enemy != null) {
            mDamage -= enemy.getCurrentHealth();
        }
        if (mDamage <= 0) {
            bulletDie();
        }
        return result;
    }

    @Override
    protected void onUpdateAction() {
        // Stretches the sprite by 10% vertically per update until the scale reaches at least 3;
        // starting from 1, this takes 12 updates and ends near 3.14.
        if (getScaleY() < 3f) {
            setScale(getScaleX(), getScaleY() * 1.1f);
        }
        super.onUpdateAction();
    }
}
