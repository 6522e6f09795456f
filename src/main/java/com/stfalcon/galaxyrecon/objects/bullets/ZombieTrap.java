/*
 * Stationary trap mark: init builds a motionless body, fades the sprite in, and after existingTime
 * seconds plays its animation once and removes itself from the world. Its updates only keep the
 * body still, so it never expires, fires or recycles through SimpleBullet's update path.
 * getDamageAndDie does not kill it, so it can hurt each eligible contact until removal.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.modifier.IModifier;

public class ZombieTrap extends SimpleBullet {
    private static final String LOG_TAG = "GalaxyRecon_" + ZombieTrap.class.getName();

    /**
     * Seconds the trap stays before its closing animation starts.
     */
    private float existingTime = 5;

    public ZombieTrap() {
        super(ResourcesManager.getInstance().trapMarkDoctorZombieBulletRegion);
        poolType = TYPE.ZOMBIE_TRAP.ordinal();
    }

    @Override
    public void init(float pX, float pY, int pDamage, float pSpeed, IGunOwner pOwner, Float pRotation) {
        // Speed and rotation arguments are ignored: -90 gives a computed rotation of 0 unless the
        // owner is the Player holding the mine planter.
        super.init(pX, pY, pDamage, 0, pOwner, -90f);
        // Fades from invisible to opaque over 0.2 seconds.
        setAlpha(0);
        registerEntityModifier(new AlphaModifier(0.2f, 0f, 1f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {

            }
        }));
        // super.init wrote SIMPLE, so the type is restored here as well as in the constructor.
        poolType = TYPE.ZOMBIE_TRAP.ordinal();
        mBody.setLinearVelocity(0,0);

        // After the trap's lifetime play its animation once, then remove it
        registerEntityModifier(new DelayModifier(existingTime, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pIEntityModifier, IEntity entity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pIEntityModifier, IEntity entity) {
                // 60 ms per frame; removeFromWorld at the end of the first loop tears down the
                // body and connector and detaches the sprite.
                animate(60, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                        Log.v(LOG_TAG, "frame changed " + pNewFrameIndex);

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                         removeFromWorld();
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                    }
                });
            }
        }));
    }

    @Override
    protected void onUpdateAction() {
        // Replaces the whole base update, so no lifetime check, recycling or attaching happens;
        // whoever creates the trap must attach it.
        mBody.setLinearVelocity(0,0);
    }

    @Override
    protected void setVelocity() {
        // Leaves mVelX and mVelY untouched; only the body is held still.
        mBody.setLinearVelocity(0,0);
    }

    @Override
    protected void createPhysics(final PhysicsWorld physicsWorld) {
        // Same as the base body, but built with the bonus fixture definition instead of the bullet
        // one.
        mBody = PhysicsFactory.createBoxBody(
                physicsWorld,
                getSceneCenterCoordinates()[0],
                getSceneCenterCoordinates()[1],
                getWidth(),
                getHeight(),
                BodyDef.BodyType.DynamicBody,
                GameScene.BONUS_FIXTURE_DEF
        );
        MassData massData = new MassData();
        massData.mass = 1;
        mBody.setMassData(massData);
        mBody.setUserData(this);
        setBulletPhysicConnector();
        physicsWorld.registerPhysicsConnector(mBulletConnector);
    }

    @Override
    public int getDamageAndDie(IPersonOfGame enemy) {
        int damage = 0;
        // Same eligibility and formula as the base class, e.g. damage 20 with coefficient 1 gives
        // 20, but bulletDie is not called, so every later contact can deal damage again.
        if (mIsAlive
                && (
                !(mOwner instanceof Player && enemy instanceof Tower && ((Tower) enemy).isAlly && !((Tower) enemy).isChaosInfected))
                && (!(enemy instanceof Player) || !(mOwner instanceof SimpleEnemy) || !(((SimpleEnemy) mOwner).isAlly))
                ) {
            damage = (int) (mDamage * mOwner.getDamageKoef());
        }

        Log.v(LOG_TAG, "damage = " + damage);
        return damage;
    }
}
