/*
 * Web projectile: a scaled-down bullet that swells as it flies and, instead of normal damage,
 * applies the web effect to whatever it hits.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Wall;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;

public class WebBullet extends SimpleBullet {
    private static final String LOG_TAG = "GalaxyRecon_" + WebBullet.class.getName();

    public WebBullet() {
        super(ResourcesManager.getInstance().webBulletRegion);
    }

    @Override
    public void init(float pX, float pY, int pDamage, float pSpeed, IGunOwner pOwner, Float pRotation) {
        mLifeTime = 2;
        setScale(0.5f);
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        poolType = TYPE.WEB.ordinal();
    }

    @Override
    public int getDamageAndDie(IPersonOfGame enemy) {
        int damage = 0;
        // Ignores the alliance rules, mDamage and the owner's coefficient: any non-null target is
        // webbed and 1 is returned; for null the bullet stays alive and 0 is returned.
        if (enemy != null) {
            enemy.webEffect();
            damage = 1;
            bulletDie();
        }
        return damage;
    }

    @Override
    public void onCollisionWithWall(Wall wall) {
        super.onCollisionWithWall(wall);
        mBody.setLinearVelocity(0, 0);
        bulletDie();
    }

    @Override
    protected void onUpdateAction() {
        // Grows 1% per update from the 0.5 set in init, so about 140 updates pass before scale Y
        // reaches 2 and growth stops.
        if (getScaleY() < 2) {
            setScale(getScaleX() * 1.01f, getScaleY() * 1.01f);
        }
        super.onUpdateAction();
    }

}
