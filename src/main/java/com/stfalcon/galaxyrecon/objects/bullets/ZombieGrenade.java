/*
 * Enemy grenade whose explosion tears down the grenade's shadow body and spawns an explosion that
 * always counts as coming from an enemy.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.explosions.Explosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

/**
 * Граната
 */
public class ZombieGrenade extends Grenade {

    public ZombieGrenade() {
        super(ResourcesManager.getInstance().explosionBottleDoctorZombieBulletRegion);
    }

    @Override
    protected void removeFromWorld() {
        super.removeFromWorld();
    }

    /**
     * Vzrivaemsya
     */
    @Override
    public void explode() {
        mShadowBody.setActive(false);
        mShadowBody.setAwake(false);
        // The connector is unregistered before its body is destroyed, and the reference is then
        // cleared.
        mPhysicsWorld.unregisterPhysicsConnector(mShadowConnector);
        mPhysicsWorld.destroyBody(mShadowBody);
        mShadowBody = null;

        mShadow.detachSelf();
        Explosion explosion = new Explosion(
                getSceneCenterCoordinates()[0],
                getSceneCenterCoordinates()[1],
                70f,
                radius,
                Grenade.type
        );
        // Set regardless of the owner, unlike ZombieThrowingTrap, which checks for a non-ally
        // enemy owner.
        explosion.isFromEnemy = true;

        GameScene.getInstance().attachChild(explosion);
    }

}
