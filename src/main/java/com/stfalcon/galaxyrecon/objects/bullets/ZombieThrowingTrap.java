/*
 * Thrown trap bottle: touching the ground only kills the projectile, while exploding removes its
 * shadow, places a ZombieTrap at the bottle's center and plays a one-shot green splash there.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.explosions.Explosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Граната
 */
public class ZombieThrowingTrap extends Grenade {

    public ZombieThrowingTrap() {
        super(ResourcesManager.getInstance().trapBottleDoctorZombieBulletRegion);
    }

    @Override
    protected void removeFromWorld() {
        super.removeFromWorld();
    }

    @Override
    public void onTouchedGround() {
        // Called from fire() before it sets the body's velocity: the body is removed on the next update, by the recycle.
        bulletDie();
    }

    /**
     * Vzrivaemsya
     */
    @Override
    public void explode() {
        mShadowBody.setActive(false);
        mShadowBody.setAwake(false);
        // Shadow teardown: the connector is unregistered before its body is destroyed.
        mPhysicsWorld.unregisterPhysicsConnector(mShadowConnector);
        mPhysicsWorld.destroyBody(mShadowBody);
        mShadowBody = null;

        mShadow.detachSelf();
        // A new trap, not taken from a pool, with damage 20 and speed 0; ZombieTrap.init replaces
        // the speed and rotation it is given.
        ZombieTrap trap = new ZombieTrap();
        trap.init(
                getSceneCenterCoordinates()[0],
                getSceneCenterCoordinates()[1],
                20,0,
                mOwner,
                mOwner.getGunSprite().getRotation()
        );
        // Attached here because ZombieTrap's own update only holds the body still and never
        // attaches the sprite.
        trap.mAttached = true;
        GameScene.getInstance().backgroundLayer.attachChild(trap);

        Explosion explosion = new Explosion(
                getSceneCenterCoordinates()[0],
                getSceneCenterCoordinates()[1],
                1f,
                20,
                ResourcesManager.getInstance().greenBloodExplosionRegion, 0
        );

        // The splash counts as enemy fire only for a SimpleEnemy owner that is not an ally.
        if (mOwner instanceof SimpleEnemy && !((SimpleEnemy)mOwner).isAlly)
            explosion.isFromEnemy = true;

        // 60 ms per frame; the sprite detaches itself when its first loop ends.
        explosion.animate(60, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                pAnimatedSprite.detachSelf();
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

            }
        });
        GameScene.getInstance().attachChild(explosion);
    }


}
