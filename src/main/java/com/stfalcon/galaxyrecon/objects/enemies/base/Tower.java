/*
 * Defines a stationary shooting boss. It keeps the gun aiming and firing through the shooting
 * enemy's update but zeroes its velocity afterwards. It skips body animation, shows a small
 * explosion instead of blood when hit, and plays a tower death effect before being recycled.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.objects.basic_objects.IDeadly;
import com.stfalcon.galaxyrecon.objects.guns.EffectSprite;

import org.andengine.entity.sprite.AnimatedSprite;

public abstract class Tower extends ShootingEnemy {
    public static int type = 3;
    public static final int lowestLevelInSurvive = 18;

    protected Tower(float pFullWidth, float pFullHeight, int pHealth,
                    int pDamage, int pMass, float rechargeTimeInMillis, float pSpeed) {
        super(pFullWidth, pFullHeight, pHealth, pDamage, pMass, rechargeTimeInMillis, pSpeed);
        setType(type);
        mExp = 100;
        // No blood mark is left, and the death effect plays at full scale.
        leaveBloodMark = false;
        mDieSpriteScale = 1f;
        isBoss = true;
        mExp = 100;
        cashDropPercent = 60;
        goldDropPercent = 50;
        gunDropPercent = 100;
        cashDropCount = 35;
        goldDropCount = 1;

    }

    @Override
    protected void onDoingWhileAliveOnUpdate() {
        super.onDoingWhileAliveOnUpdate();
        // Zeroing after the inherited update cancels any walking velocity it set, so the tower
        // never moves.
        this.mBody.setLinearVelocity(0, 0);
    }

    @Override
    protected void startBodyAnimation() {
        //do nothing
    }

    @Override
    public void setBoxParameters() {
        mBodyHeight = mFullWidth;
        mBodyWidth = mFullWidth;
    }

    @Override
    protected void attachBloodSprite(IDeadly pSimpleBullet) {
        // The explosion is centred on the tower and, when a bullet is given, rotated to match it;
        // with a null bullet it keeps its default rotation.
        EffectSprite hitSprite = (EffectSprite) gameScene.effectConstructor.createObject
                (EffectSprite.TYPE.SMALL_EXPLOSION.ordinal());
        float x = getX() + mFullWidth / 2 - hitSprite.getWidth() / 2;
        float y = getY() + mFullHeight / 2 - hitSprite.getHeight() / 2;
        if (pSimpleBullet != null) {
            hitSprite.setRotation(pSimpleBullet.getRotation());
        }
        hitSprite.initAndAnimate(x, y, 1, gameScene.bulletLayer);
    }

    @Override
    public void fearInfected() {

    }

    @Override
    protected void animateDeath() {
        final EffectSprite deathSprite = (EffectSprite) gameScene.effectConstructor.createObject
                (EffectSprite.TYPE.DIE_TOWER.ordinal());
        // The death effect is centred on the tower and flipped horizontally at random.
        deathSprite.init(getX() + mFullWidth / 2 - deathSprite.getWidth() / 2,
                getY() + mFullHeight / 2 - deathSprite.getHeight() / 2, mDieSpriteScale,
                gameScene.deathLayer);
        deathSprite.setFlippedHorizontal(GalaxyReconApp.getInstance().random.nextBoolean());
        // Frames advance every 60 milliseconds. When the first pass of the animation ends, both
        // the tower and the effect sprite are handed back to their constructors through recycle.
        deathSprite.animate(60, new AnimatedSprite.IAnimationListener() {
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
                //do nothing
            }

            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {
                //do nothing
            }

            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {
                gameScene.enemyConstructor.recycle(Tower.this);
                gameScene.effectConstructor.recycle(deathSprite);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                //do nothing
            }
        });
    }
}
