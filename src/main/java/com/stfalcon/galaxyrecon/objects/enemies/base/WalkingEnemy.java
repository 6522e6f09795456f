/*
 * Base for enemies that walk toward a target with animated limbs and a swaying body. On each
 * active update, onDoingWhileAliveOnUpdate plays a mumble after a random delay and starts the
 * animations once. It then calls walk to steer toward a living target, or changeTarget when there
 * is none. While the enemy is frozen, the animations are torn down so the next unfrozen update
 * restarts them. walk and init share the heading drift state offset, newOffset, time and timeWalk.
 * hitAnimation interrupts the hand loops with a short jolt and then registers them again.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.scenes.GameScene;


import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public abstract class WalkingEnemy extends SimpleEnemy {
    /**
     * Seconds of gameTime between picks of a new drift target in walk.
     */
    private int mChangeDirectionDelay = 5;
    @SuppressWarnings("FieldCanBeLocal")
    private String LOG_TAG = "GalaxyRecon_" + WalkingEnemy.class.getName();
    /**
     * Is walking sprites animation is on
     */
    private boolean isWalkingAnimationEnabled = false;
    /**
     * Legs animation offset in pixels from body position
     */
    protected float mLegsOffsetY = 6;
    /**
     * Legs animation duration
     */
    protected float mDurationLegAnim = 0.2f;
    //offset for calculating new direction
    int newOffset;
    /**
     * gameTime of the last velocity update; walk changes velocity at most once per 0.5 of gameTime
     * after it.
     */
    float timeWalk;
    /**
     * gameTime when newOffset was last picked; read from the scene at construction and refreshed
     * in init.
     */
    float time = GameScene.getInstance().gameTime;
    //actual offset
    int offset = GalaxyReconApp.getInstance().random.nextInt(140) - 70;
    /**
     * Hand animation offset in pixels from body position
     */
    protected float mHandOffsetY = 6;
    /**
     * Seconds for each half of a hand swing, so by default a full hand cycle takes 0.4.
     */
    protected float mDurationHandAnim = 0.2f;

    /**
     * Pixels the hit jolt moves a hand beyond its raised pose and below its rest position.
     */
    protected int hitAnimOffset = 15;

    protected WalkingEnemy(float width, float height, int pHealth, int pDamage,
                           int pMass, float pRechargeTimeInMillis, float pSpeed) {
        super(width, height, pHealth, pDamage, pMass, pRechargeTimeInMillis, pSpeed);
    }

    @Override
    public void init(float pX, float pY) {
        // A fresh heading offset in -70..69 degrees, so pooled enemies reused through init do not
        // share a path.
        offset = GalaxyReconApp.getInstance().random.nextInt(140) - 70;
        time = GameScene.getInstance().gameTime;
        // Zero lets the first walk call set a velocity as soon as gameTime exceeds 0.5.
        timeWalk = 0;
        newOffset = 0;
        super.init(pX, pY);
        // Cleared after super.init, so the next active, unfrozen update registers the walk
        // animations again.
        isWalkingAnimationEnabled = false;
    }

    @Override
    protected void onDoingWhileAliveOnUpdate() {
        super.onDoingWhileAliveOnUpdate();

        if (mIsActive) {
            //play mumbling after a random delay
            if ((GameScene.getInstance().gameTime - lastMumblingTime) > (mumblingDelayConst + nextDelayInSec)) {
                lastMumblingTime = GameScene.getInstance().gameTime;
                // nextInt(36) - nextInt(10) lies in -9..35, so the gap before the next mumble is
                // mumblingDelayConst plus that amount.
                nextDelayInSec = random.nextInt(36) - random.nextInt(10);
                AudioManager.getInstance().onEnemyMumbuling(this);
            }

            if (!isFrozen) {
                //start animation if not running yet
                if (!isWalkingAnimationEnabled) {
                    // startWalkAnimation sets the flag, so the animations are registered once per
                    // unfrozen stretch.
                    startWalkAnimation();
                }

                // Runs synchronously right below on the update thread: a living target is walked
                // toward, otherwise a new target is requested.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mTargetEnemy != null && mTargetEnemy.isAlive()) {
                            walk();
                        } else {
                            changeTarget();
                        }
                    }
                };
                runnable.run();
            } else {
                // Called on every frozen update; it clears all modifiers and the flag, so
                // unfreezing restarts the animations from scratch.
                stopWalkAnimation();
            }
        }
    }

    /**
     * Move towards the target with a slowly drifting angle offset
     */
    protected void walk() {
        // Between updates the body keeps its last velocity.
        if (GameScene.getInstance().gameTime - timeWalk > 0.5f) {
            timeWalk = GameScene.getInstance().gameTime;
            //direction to target
            Vector2 direction = mTargetEnemy.getCenterOfBody().sub(this.getCenterOfBody());
            // Normalised so that angle() gives only the heading in degrees; mSpeed below supplies
            // the length.
            direction.nor();
            //every 5sec new offset calculates
            if (GameScene.getInstance().gameTime - time > mChangeDirectionDelay) {
                newOffset = GalaxyReconApp.getInstance().random.nextInt(140) - 70;
                time = GameScene.getInstance().gameTime;
            }
            //little move actual offset to new position
            if (newOffset > offset) {
                // offset steps one degree per update toward newOffset, and when the two are equal
                // it still steps down, so it wobbles by one degree. Example: offset 10 with
                // newOffset -20 takes 30 updates, about 15 of gameTime at the 0.5 spacing.
                offset++;
            } else {
                offset--;
            }
            //calculate velocity using offset and speed
            float velX = (float) Math.cos(Math.toRadians(direction.angle() + offset)) * mSpeed * mFreezeStopKoef;
            float velY = (float) Math.sin(Math.toRadians(direction.angle() + offset)) * mSpeed * mFreezeStopKoef;
            if (isFearInfected) {
                // Fear reverses the vector, so the enemy runs away along the same drifted line.
                velX = -velX;
                velY = -velY;
            }
            mBody.setLinearVelocity(velX, velY);
        }
    }

    @Override
    protected void timeToChangeTarget() {
        super.timeToChangeTarget();

        // With no target after super.timeToChangeTarget, the enemy wanders. x and y come from two
        // independent random angles in 0..359, so the resulting speed ranges from 0 up to about
        // 1.41 times mSpeed.
        if (mTargetEnemy == null) {
            float aX = random.nextInt(360);
            float aY = random.nextInt(360);

            float velX = (float) Math.cos(Math.toRadians(aX)) * mSpeed * mFreezeStopKoef;
            float velY = (float) Math.sin(Math.toRadians(aY)) * mSpeed * mFreezeStopKoef;
            mBody.setLinearVelocity(velX, velY);
        }
    }

    /**
     * Each part is optional and missing sprites are skipped. The hands get loops that start in
     * opposite phases, and so do the legs, so paired limbs alternate.
     */
    protected void startWalkAnimation() {
        if (mLeftHandSprite != null) {
            mLeftHandSprite.registerEntityModifier(getHandMoveModifier(mLeftHandSprite, false));
        }
        if (mRightHandSprite != null) {
            mRightHandSprite.registerEntityModifier(getHandMoveModifier(mRightHandSprite, true));
        }
        if (mLeftLegSprite != null) {
            mLeftLegSprite.registerEntityModifier(getLegMoveModifier(mLeftLegSprite, true));
        }
        if (mRightLegSprite != null) {
            mRightLegSprite.registerEntityModifier(getLegMoveModifier(mRightLegSprite, false));
        }
        if (mTorsSprite != null) {

        }
        if (mHeadSprite != null) {
            mHeadSprite.registerEntityModifier(getHeadModifier(mHeadSprite));
        }
        startBodyAnimation();

        // Marks the animations as running so onDoingWhileAliveOnUpdate does not register another
        // set every frame.
        isWalkingAnimationEnabled = true;
    }

    protected void startBodyAnimation() {
        // Pivots the whole enemy around its bottom centre, so the sway rocks it on its feet.
        setRotationCenter(mFullWidth / 2, mFullHeight);

        // Random per enemy: each half swing takes 0.2..0.69 and the amplitude rot is 2..8 degrees,
        // so a group of walkers does not sway in step.
        float duration = 0.2f + (float) GalaxyReconApp.getInstance().random.nextInt(50) / 100;
        float rot = (float) GalaxyReconApp.getInstance().random.nextInt(7) + 2;

        registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new RotationModifier(duration, -rot, rot, EaseQuadInOut.getInstance()),
                new RotationModifier(duration, rot, -rot, EaseQuadInOut.getInstance())
        )));
    }

    protected void stopWalkAnimation() {
        if (mLeftHandSprite != null) {
            mLeftHandSprite.clearEntityModifiers();
        }
        if (mRightHandSprite != null) {
            mRightHandSprite.clearEntityModifiers();
        }
        if (mLeftLegSprite != null) {
            mLeftLegSprite.clearEntityModifiers();
        }
        if (mRightLegSprite != null) {
            mRightLegSprite.clearEntityModifiers();
        }
        if (mHeadSprite != null) {
            mHeadSprite.clearEntityModifiers();
        }

        // Removes every modifier on the enemy itself, including the sway from startBodyAnimation.
        clearEntityModifiers();
        isWalkingAnimationEnabled = false;
    }

    @Override
    public void hitAnimation() {
        super.hitAnimation();

        if (mRightHandSprite != null) {
            // Remembered so the jolt returns the hand to where it was mid-swing. Example with
            // mRightHandY 100, mHandOffsetY 6 and hitAnimOffset 15: the hand moves to 79, then
            // 115, then back, taking 0.1 for each step.
            float rightY = mRightHandSprite.getY();
            mRightHandSprite.clearEntityModifiers();

            mRightHandSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, rightY, mRightHandY - mHandOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mRightHandY - mHandOffsetY - hitAnimOffset, mRightHandY + hitAnimOffset),
                    new MoveYModifier(0.1f, mRightHandY + hitAnimOffset, rightY)
            ));

            // Registered alongside the jolt, so both modifiers drive Y during the 0.3-long jolt;
            // after that only the loop remains.
            mRightHandSprite.registerEntityModifier(getHandMoveModifier(mRightHandSprite, true));
        }

        if (mLeftHandSprite != null) {
            float rightY = mLeftHandSprite.getY();
            mLeftHandSprite.clearEntityModifiers();

            mLeftHandSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, rightY, mLeftHandY - mHandOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftHandY - mHandOffsetY - hitAnimOffset, mLeftHandY + hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftHandY + hitAnimOffset, rightY)
            ));

            mLeftHandSprite.registerEntityModifier(getHandMoveModifier(mLeftHandSprite, false));
        }
    }

    /**
     * Loops Y between a rest value and that value minus mLegsOffsetY, taking mDurationLegAnim per
     * half. The true branch starts at rest and the false branch starts raised, which gives
     * opposite phases. The sprite argument is not read.
     */
    protected IEntityModifier getLegMoveModifier(Sprite sprite, boolean isRight) {
        return isRight ? new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveYModifier(mDurationLegAnim, mLeftLegY, mLeftLegY - mLegsOffsetY, EaseCubicIn.getInstance()),
                        new MoveYModifier(mDurationLegAnim, mLeftLegY - mLegsOffsetY, mLeftLegY, EaseCubicIn.getInstance())
                )
        ) : new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveYModifier(mDurationLegAnim, mRightLegY - mLegsOffsetY, mRightLegY, EaseCubicIn.getInstance()),
                        new MoveYModifier(mDurationLegAnim, mRightLegY, mRightLegY - mLegsOffsetY, EaseCubicIn.getInstance())
                )
        );
    }

    /**
     * Same pattern for the hands, using mDurationHandAnim and mHandOffsetY; false starts at rest
     * and true starts raised.
     */
    private IEntityModifier getHandMoveModifier(Sprite sprite, boolean isRight) {
        return !isRight ? new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveYModifier(mDurationHandAnim, mLeftHandY, mLeftHandY - mHandOffsetY, EaseCubicIn.getInstance()),
                        new MoveYModifier(mDurationHandAnim, mLeftHandY - mHandOffsetY, mLeftHandY, EaseCubicIn.getInstance())
                )
        ) : new LoopEntityModifier(
                new SequenceEntityModifier(
                        new MoveYModifier(mDurationHandAnim, mRightHandY - mHandOffsetY, mRightHandY, EaseCubicIn.getInstance()),
                        new MoveYModifier(mDurationHandAnim, mRightHandY, mRightHandY - mHandOffsetY, EaseCubicIn.getInstance())
                )
        );
    }

    private IEntityModifier getHeadModifier(Sprite sprite) {
        // Swings ±5 degrees, 0.4 each way, around whatever rotation the head has when this is
        // called.
        float headAnimOffset = 5f;

        return new LoopEntityModifier(
                new SequenceEntityModifier(
                        new RotationModifier(0.4f, (sprite.getRotation() - headAnimOffset), sprite.getRotation() + headAnimOffset, EaseCubicIn.getInstance()),
                        new RotationModifier(0.4f, sprite.getRotation() + headAnimOffset, sprite.getRotation() - headAnimOffset, EaseCubicIn.getInstance())
                )
        );
    }
}
