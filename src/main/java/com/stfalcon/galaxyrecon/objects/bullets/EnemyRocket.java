/*
 * Homing rocket fired by enemies. init attaches a shadow sprite and stores the target. Each update
 * turns the flight direction 0.75° toward the target at constant speed, and the shadow follows
 * below the rocket. The rocket can be shot down through tryKill. When it leaves the world it
 * detaches the shadow and spawns an explosion whose damage to the player depends on whether the
 * owner is a hostile enemy.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.Explodable;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.explosions.Explosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class EnemyRocket extends SimpleBullet implements Explodable {
    private Sprite mShadow;
    private IPersonOfGame target;
    /**
     * Starts at 20; tryKill lowers it and reports the rocket as destroyed once it reaches 0 or
     * below.
     */
    private int health = 20;

    public EnemyRocket() {
        super(ResourcesManager.getInstance().rocketBulletRegion);
    }

    private ITiledTextureRegion mHitRegion = ResourcesManager.getInstance().smallExplosionRegion;

    public void init(final float pX, final float pY, final int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation, final IPersonOfGame pTarget) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        mLifeTime = 25;

        // Each init creates and attaches a fresh shadow; removeFromWorld is the only place that
        // detaches it.
        mShadow = new Sprite(getX(), getY() + getHeight(), ResourcesManager.getInstance().emptyArmorShadowRegion, ResourcesManager.getInstance().vbom);
        GameScene.getInstance().bulletLayer.attachChild(mShadow);
        target = pTarget;
        poolType = TYPE.ENEMY_ROCKET.ordinal();
    }

    @Override
    protected void onUpdateAction() {
        super.onUpdateAction();
        if (target != null) {
            // Unit vector pointing from the rocket's body center to the target's body center.
            Vector2 direction = target.getCenterOfBody().sub(mBody.getWorldCenter());
            direction.nor();
            float rX = 0;
            // The wrap keeps diff between -180 and 180 so the rocket turns the short way. Example:
            // target at 350°, heading 10°: diff 340 becomes -20, so rX = -0.75.
            float diff = direction.angle() - mBody.getLinearVelocity().angle();
            if (diff > 180f) {
                diff -= 360f;
            } else if (diff < -180f) {
                diff += 360f;
            }
            if (diff > 0) {
                rX = 0.75f;
            } else if (diff < 0) {
                rX = -0.75f;
            }
            // Rotates the heading by rX degrees and rebuilds the velocity at mSpeed, so the turn
            // rate is fixed at 0.75° per update and the speed never changes.
            float velX = (float) Math.cos(Math.toRadians(mBody.getLinearVelocity().angle() + rX)) * mSpeed;
            float velY = (float) Math.sin(Math.toRadians(mBody.getLinearVelocity().angle() + rX)) * mSpeed;
            mBody.setLinearVelocity(velX, velY);
            // The sprite is drawn 90° off from the velocity angle.
            setRotation(new Vector2(velX, velY).angle() + 90f);

        }
        // Runs with or without a target, so the shadow keeps following a rocket that flies
        // straight.
        setShadowCoordinates();
    }

    private void setShadowCoordinates() {
        mShadow.setPosition(getX() + getWidth() / 2 - mShadow.getWidth() / 2, getY() + getHeight());
    }

    @Override
    public void onExplode() {
        bulletDie();
    }


    @Override
    protected void removeFromWorld() {
        super.removeFromWorld();
        // Damage 10 and radius 150, using the same explosion type as grenades.
        Explosion explosion = new Explosion(getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1], 10, 150, (int) Grenade.type);
        // Only a non-allied SimpleEnemy owner marks the blast as hostile and triples its damage to
        // the player; an allied enemy or any other owner uses factor 1.
        if (mOwner instanceof SimpleEnemy && !((SimpleEnemy) mOwner).isAlly) {
            explosion.isFromEnemy = true;
            explosion.playerDamageKoef = 3f;
        } else {
            explosion.isFromEnemy = false;
            explosion.playerDamageKoef = 1f;
        }
        mShadow.detachSelf();
        GameScene.getInstance().attachChild(explosion);
    }

    /**
     * The compound subtraction casts back to int, e.g. health 20 minus damage 7.5 leaves 12, not
     * 12.5. Every call, even a fatal one, plays the hit animation.
     */
    public boolean tryKill(float damage) {
        health -= damage;
        attachBloodSprite();
        return health <= 0;
    }

    /**
     * Plays the small explosion once at 70 ms per frame, centered on the rocket as a child sprite,
     * and detaches it when the animation finishes.
     */
    private void attachBloodSprite() {
        ITiledTextureRegion muzzleRegion = mHitRegion;
        final AnimatedSprite onHittenAnimation = new AnimatedSprite(0, 0, muzzleRegion, ResourcesManager.getInstance().vbom);
        float x = getWidth() / 2 - onHittenAnimation.getWidth() / 2;
        float y = getHeight() / 2 - onHittenAnimation.getHeight() / 2;
        onHittenAnimation.setPosition(x, y);
        attachChild(onHittenAnimation);
        onHittenAnimation.animate(70, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                detachSprite(onHittenAnimation);
            }
        });
    }

    /**
     * Detaching is posted to the engine's update thread so the scene graph is not changed in the
     * middle of an update pass; the sprite stops updating and loses its handlers before it is
     * detached.
     */
    protected void detachSprite(final AnimatedSprite sprite) {
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                sprite.setIgnoreUpdate(true);
                sprite.clearUpdateHandlers();
                sprite.detachSelf();

            }
        });
    }

}
