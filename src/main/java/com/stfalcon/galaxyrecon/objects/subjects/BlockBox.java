/*
 * A fixed, indestructible obstacle: a Subject using the plasma obstacle texture with a mass of
 * 99999. It fades in, pins itself in place on every physics update, ignores damage, and spawns a
 * plasma explosion when it dies. Its body is not built in the constructor, so callers must call
 * create() after construction before relying on mBody.
 */
package com.stfalcon.galaxyrecon.objects.subjects;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.explosions.EmptyPlasmaExplosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.modifier.AlphaModifier;

public class BlockBox extends Subject {
    public boolean isStable;

    public BlockBox(float pX, float pY) {
        super(pX, pY, ResourcesManager.getInstance().plasmaObstacleRegion);
        // Subject's constructor has already run init() before this line, which is why init() is
        // overridden empty and create() builds the body afterwards with this mass.
        mMass = 99999;
        animate(110);
        setAlpha(0);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 1.0f));
    }

    // The body is created later via create(), after mMass has been set
    @Override
    public void init() {
    }

    @Override
    public void doOnUpdate() {
        // This replaces Subject's delivery-arrow logic entirely; zeroing velocity on every
        // connector update keeps the box from being pushed.
        mBody.setLinearVelocity(0, 0);
    }

    public void create() {
        super.init();
    }

    @Override
    public void onDie() {
        super.onDie();
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                EmptyPlasmaExplosion explosion = new EmptyPlasmaExplosion(
                        getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1], 0, 100);
                explosion.isFromEnemy = true;
                GameScene.getInstance().attachChild(explosion);
            }
        });
    }

    @Override
    public boolean tryKill(float damage) {
        // It shows the hit effect but never lowers health and always returns false, so tryKill
        // cannot kill a BlockBox.
        attachBloodSprite();
        return false;
    }
}
