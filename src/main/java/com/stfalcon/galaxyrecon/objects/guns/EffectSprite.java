/*
 * A pooled, short-lived animated effect. init re-enables updates, places and scales the sprite and
 * attaches it to a parent, and startAnimate then plays it; initAndAnimate does both in order. At
 * the end of its first animation loop it hands itself back to the scene's effect pool, and
 * onRemoveFromWorld undoes init by stopping, freezing and detaching it. TYPE lists the effect
 * kinds.
 */
package com.stfalcon.galaxyrecon.objects.guns;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.PoolSprite;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class EffectSprite extends PoolSprite {

    public static final String LOG_TAG = "GalaxyRecon_"
            + EffectSprite.class.getName();

    /**
     * Per-frame duration in milliseconds, replaced by the constructor argument.
     */
    public long duration = 100;

    public EffectSprite(ITiledTextureRegion textureRegion, long pDuration, int type) {
        // Starts off-screen until init positions it.
        super(-100, -100, textureRegion, ResourcesManager.getInstance().vbom);
        duration = pDuration;
        poolType = type;
    }

    public void initAndAnimate(float pX, float pY, float scale, Entity parent) {
        init(pX, pY, scale, parent);
        startAnimate();
    }

    public void init(float pX, float pY, float scale, Entity parent) {
        // Turns updates back on after onRemoveFromWorld switched them off, so a reused sprite
        // animates again.
        setIgnoreUpdate(false);
        setPosition(pX, pY);
        parent.attachChild(this);
        setScale(scale);
    }

    public void startAnimate() {
        // This animate overload loops, so recycling on the first loop end is what limits the
        // effect to one pass.
        this.animate(duration, new IAnimationListener() {
            @Override
            public void onAnimationStarted(
                    AnimatedSprite pAnimatedSprite,
                    int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(
                    AnimatedSprite pAnimatedSprite,
                    int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(
                    AnimatedSprite pAnimatedSprite,
                    int pRemainingLoopCount,
                    int pInitialLoopCount) {
                GameScene.getInstance().effectConstructor.recycle(EffectSprite.this);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

            }
        });
    }

    @Override
    public void onRemoveFromWorld() {
        stopAnimation();
        setIgnoreUpdate(true);
        detachChildren();
        detachSelf();
    }

    public enum TYPE {
        SMALL_EXPLOSION,
        BLOOD_EXPLOSION,
        BLOOD_MARK,
        BLOOD_HIT_EFFECT,
        BURN_SPARCLES,
        BURN_FIRE,
        DIE_ENEMY,
        DIE_TOWER
    }
}
