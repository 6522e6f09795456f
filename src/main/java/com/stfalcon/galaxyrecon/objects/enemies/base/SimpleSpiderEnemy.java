/*
 * Defines a small walking enemy with a square body and low drop rates. It jolts its legs when hit
 * and randomly loses a limb once badly hurt.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public abstract class SimpleSpiderEnemy extends WalkingEnemy {
    public static final int lowestLevelInSurvive = 13;
    public static int type = 3;

    protected SimpleSpiderEnemy(float pFullWidth, float pFullHeight, int pHealth, int pDamage,
                                int pMass, float rechargeTimeInMillis, float pSpeed) {
        super(pFullWidth, pFullHeight, pHealth, pDamage, pMass, rechargeTimeInMillis, pSpeed);
        // The drop chances and counts here replace the values set by the base constructor.
        mExp = 25;
        mLegsOffsetY = 6f;
        mHandOffsetY = 6f;
        hitAnimOffset = 10;
        bonusDropPercent = 5;
        cashDropPercent = 15;
        goldDropPercent = 0;
        gunDropPercent = 0;
        cashDropCount = 15;
        goldDropCount = 0;
    }

    @Override
    public void setBoxParameters() {
        // The body is square, sized by the full width.
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }

    @Override
    public void hitAnimation() {
        super.hitAnimation();
        // Each existing leg jumps up to its rest y minus both offsets, drops to rest plus
        // hitAnimOffset, and returns to where it was, 0.1 per step; rest 40 gives 24, then 50,
        // then the start. The walk modifier removed by the clear is registered again and runs
        // alongside.
        if (mRightLegSprite != null) {
            float y = mRightLegSprite.getY();
            mRightLegSprite.clearEntityModifiers();
            mRightLegSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, y, mRightLegY - mLegsOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mRightLegY - mLegsOffsetY - hitAnimOffset, mRightLegY + hitAnimOffset),
                    new MoveYModifier(0.1f, mRightLegY + hitAnimOffset, y)));
            mRightLegSprite.registerEntityModifier(getLegMoveModifier(mRightLegSprite, true));
        }
        if (mLeftLegSprite != null) {
            float y = mLeftLegSprite.getY();
            mLeftLegSprite.clearEntityModifiers();
            mLeftLegSprite.registerEntityModifier(new SequenceEntityModifier(
                    new MoveYModifier(0.1f, y, mLeftLegY - mLegsOffsetY - hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftLegY - mLegsOffsetY - hitAnimOffset, mLeftLegY + hitAnimOffset),
                    new MoveYModifier(0.1f, mLeftLegY + hitAnimOffset, y)));
            mLeftLegSprite.registerEntityModifier(getLegMoveModifier(mLeftLegSprite, false));
        }
    }

    @Override
    protected void injureEffect() {
        // At health 50 or below each call rolls 0 to 2: 1 drops the left hand, 2 drops the right
        // leg, and 0 does nothing. The field is set to null so later code, such as hitAnimation's
        // null checks, skips the lost part and it cannot be dropped twice.
        if (mHealth <= 50) {
            int numberRandom = random.nextInt(3);
            switch (numberRandom) {
                case 1:
                    if (mLeftHandSprite != null) {
                        injureEffectModifier(mLeftHandSprite, 1);
                        mLeftHandSprite = null;
                    }
                    break;
                case 2:
                    if (mRightLegSprite != null) {
                        injureEffectModifier(mRightLegSprite, 1);
                        mRightLegSprite = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
