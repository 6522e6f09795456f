/*
 * Defines a walking enemy whose only body part is a gun, aimed and fired from the update loop.
 * Every 0.2 of game time or so, the update checks frozen and active state and calls shoot, which
 * either picks a new target or turns the gun toward the current one and fires. The effect
 * overrides add gun visuals on top of the base effects: a blinking copy on entry, a fading flash
 * on hit, and freezing of the gun sprite. The enemy itself serves as torso and as the sprite that
 * holds the gun.
 */
package com.stfalcon.galaxyrecon.objects.enemies.base;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.basic_objects.IDeadly;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleGun;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;

public abstract class ShootingEnemy extends WalkingEnemy implements IGunOwner {
    private static final String LOG_TAG = "GalaxyRecon_" + ShootingEnemy.class.getName();
    public static int type = 7;
    public SimpleGun mCurrentGun;
    public float timeToRotateGun;

    protected ShootingEnemy(float pFullWidth, float pFullHeight, int pHealth, int pDamage,
                            int pMass, float rechargeTimeInMillis, float pSpeed) {
        super(pFullWidth, pFullHeight, pHealth, pDamage, pMass, rechargeTimeInMillis, pSpeed);
    }

    @Override
    protected void setPartOfBody() {
        // Creates only the gun through setGun, in place of the base body-part setup.
        setGun();
    }

    @Override
    protected void onDoingWhileAliveOnUpdate() {
        super.onDoingWhileAliveOnUpdate();

        if (gameScene.gameTime - timeToRotateGun > 0.2f) {
            // The timer resets before the frozen and active checks, so a skipped tick still uses
            // up its interval.
            timeToRotateGun = gameScene.gameTime;
            if (isFrozen) {
                return;
            }
            if (!mIsActive) {
                return;
            }

            shoot();
        }
    }

    protected abstract void setGun();

    protected void shoot() {
        // A missing or dead target costs this tick's shot, since only a new target is chosen.
        if (mTargetEnemy == null || !mTargetEnemy.isAlive()) {
            changeTarget();
        } else {
            // Heading points from this enemy's centre to the target's. After normalising, its
            // angle in degrees sets the gun rotation over 0.2; a target straight along +x gives 0
            // degrees.
            Vector2 heading = mTargetEnemy.getCenterOfBody().sub(getCenterOfBody());
            heading.nor();
            mCurrentGun.rotateGun(heading.angle(), 0.2f);
            mCurrentGun.shoot();
        }
    }

    @Override
    protected void outEffect(IDeadly simpleBullet) {
        super.outEffect(simpleBullet);
        if (getGunSprite() != null) {
            setOutEffect(getGunSprite(), simpleBullet);
        }
    }

    @Override
    protected void inEffect() {
        super.inEffect();
        // Only gun textures with more than two tiles get the entry effect, shown as tile 2 on a
        // copy placed and rotated like the gun.
        if (getGunSprite().getTileCount() > 2) {
            final AnimatedSprite inEffectSprite = new AnimatedSprite(getGunSprite().getX(),
                    getGunSprite().getY(), getGunSprite().getTiledTextureRegion(),
                    ResourcesManager.getInstance().vbom);
            inEffectSprite.setRotation(getGunSprite().getRotation());
            inEffectSprite.setCurrentTileIndex(2);
            inEffectSprite.setRotationCenter(getGunSprite().getRotationCenterX(), getGunSprite().getRotationCenterY());
            attachChild(inEffectSprite);
            inEffectSprite.registerEntityModifier(new LoopEntityModifier(getAlphaModifier(inEffectSprite),
                    10, new LoopEntityModifier.ILoopEntityModifierListener() {
                @Override
                public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier,
                                          final int pLoop, final int pLoopCount) {
                }

                @Override
                public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier,
                                           final int pLoop, final int pLoopCount) {
                    // The copy blinks for 10 loops. After the last one, where pLoop equals
                    // pLoopCount minus 1, it is detached on the update thread instead of inside
                    // the modifier callback.
                    if (pLoop == pLoopCount - 1) {
                        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                inEffectSprite.detachSelf();
                            }
                        });
                    }
                }
            }));
        }
    }

    @Override
    protected void hitEffect() {
        super.hitEffect();
        if (getGunSprite() != null) {
            // Reuses the gun's stored hit sprite when present, or else builds one from tile 1 of
            // the gun texture. It is matched to the gun's flip, attached once, faded from 1 to 0
            // over 0.2, then detached on the update thread.
            Sprite hitEffectSprite =  getGunSprite().hitEffectSprite;
            if (hitEffectSprite == null){
                hitEffectSprite = new Sprite(0, 0, getGunSprite().getTiledTextureRegion()
                        .getTextureRegion(1), ResourcesManager.getInstance().vbom);
            }
            hitEffectSprite.setFlipped(getGunSprite().isFlippedHorizontal(),
                    getGunSprite().isFlippedVertical());
            if (!hitEffectSprite.hasParent()){
                getGunSprite().attachChild(hitEffectSprite);
            }
            final Sprite finalHitEffectSprite = hitEffectSprite;
            hitEffectSprite.registerEntityModifier(new AlphaModifier(0.2f, 1, 0,
                    new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity
                                pItem) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity
                                pItem) {
                            ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    finalHitEffectSprite.detachSelf();
                                }
                            });

                        }
                    }));
        }
    }

    @Override
    public Sprite getSprite() {
        // The enemy itself acts as the gun holder sprite and as its torso.
        return this;
    }

    @Override
    public float[] getSpriteSize() {
        float[] size = {mFullWidth, mFullHeight};
        return size;
    }

    @Override
    public float getFireRateCoef() {
        // Fire rate and damage multipliers of 1 leave the gun's own values unchanged.
        return 1;
    }

    @Override
    public float getDamageKoef() {
        return 1;
    }

    @Override
    public PartOfBody getGunSprite() {
        return mCurrentGun;
    }

    @Override
    public Sprite getTors() {
        return this;
    }

    @Override
    protected void showFreezingSprites() {
        super.showFreezingSprites();
        if (getGunSprite() != null) {
            // Gun modifiers are cleared first so aiming rotation and effects stop before the
            // frozen look is applied.
            getGunSprite().clearEntityModifiers();
            freezePartOfBody(getGunSprite());
        }
    }

    @Override
    public float getHolderSizeCoef() {
        return 1;
    }
}
