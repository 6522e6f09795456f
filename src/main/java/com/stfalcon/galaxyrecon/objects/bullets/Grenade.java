/*
 * Bouncing grenade. Its pooled state is reset by init, which also creates a sensor shadow body.
 * Each velocity update moves the shadow straight along the base heading, while the grenade itself
 * gets an extra vertical sine offset that makes it hop above the shadow. Each hop is half as high
 * as the one before, and the speed decays by a factor on every update. The first wall contact
 * reverses the heading once. When the grenade leaves the world, explode removes the shadow and
 * spawns an Explosion with the grenade's damage and radius.
 */
package com.stfalcon.galaxyrecon.objects.bullets;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Wall;
import com.stfalcon.galaxyrecon.objects.basic_objects.Explodable;
import com.stfalcon.galaxyrecon.objects.basic_objects.IGunOwner;
import com.stfalcon.galaxyrecon.objects.explosions.Explosion;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Grenade extends SimpleBullet implements Explodable {
    private static final String LOG_TAG = "GalaxyRecon_" + Grenade.class.getName();
    /**
     * Explosion type shared with EnemyRocket's blast.
     */
    public static int type = 200;
    float previousX = 0;
    Sprite mShadow;
    Body mShadowBody;
    PhysicsConnector mShadowConnector;
    /**
     * dX is the hop phase in radians; dY is the resulting vertical velocity offset.
     */
    float dY = (float) Math.PI / 2;
    float dX = 0;
    float mMaxJumpHeight;
    float heightKoef = 1f;
    float mSpeedKoef = 0.99f;
    float mCurrentRotationInAction = 0;
    int radius;
    private boolean isRepel = false;
    private int mKnockingCount = 0;
    private float baseVelX;
    private float baseVelY;


    public Grenade() {
        super(ResourcesManager.getInstance().grenadeRegion);
    }

    public Grenade(final ITiledTextureRegion mBulletRegion) {
        super(mBulletRegion);
    }

    public void init(final float pX, final float pY, final int pDamage, final float pSpeed, final IGunOwner pOwner, final Float pRotation, final int pRadius, float pLifeTime, float pSpeedKoef) {
        super.init(pX, pY, pDamage, pSpeed, pOwner, pRotation);
        // Clears children left from an earlier pooled use before the fields are reset.
        detachChildren();
        heightKoef = 1f;
        mSpeedKoef = 0.99f;
        mCurrentRotationInAction = 0;
        previousX = 0;
        dY = (float) Math.PI / 2;
        dX = 0;
        mKnockingCount = 0;
        isRepel = false;
        mLifeTime = pLifeTime;
        mSpeedKoef = pSpeedKoef;
        previousX = getX();
        setRotation(mCurrentRotationInAction);
        // Hop amplitude is a quarter of the sprite height, e.g. 40 px gives 10.
        mMaxJumpHeight = getHeight() / 4;
        radius = pRadius;
        createShadow();
        poolType = TYPE.GRENADE.ordinal();
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    public void createShadow() {
        mShadow = new Sprite(getX(), getY(), ResourcesManager.getInstance().emptyArmorShadowRegion, ResourcesManager.getInstance().vbom);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.isSensor = true;
        // Sensor box the size of the grenade, so it does not collide. The connector copies its
        // position and rotation onto the shadow sprite.
        mShadowBody = PhysicsFactory.createBoxBody(GameScene.getInstance().getPhysicsWorld(), getX() + getWidth() / 2, getY() + getHeight() / 2, getWidth(), getHeight(), BodyDef.BodyType.DynamicBody, fixtureDef);
        mShadowConnector = new PhysicsConnector(mShadow, mShadowBody, true, true);
        mPhysicsWorld.registerPhysicsConnector(mShadowConnector);
        GameScene.getInstance().bulletLayer.attachChild(mShadow);
    }

    @Override
    public void onCollisionWithWall(Wall wall) {
        if (!isRepel) {
            // Only the first contact flips the heading by 180°; isRepel stays true until the next
            // init, so later contacts change nothing.
            mCurrentRotation = mCurrentRotation + 180f;
        }
        isRepel = true;
    }

    @Override
    protected void onUpdateAction() {
        super.onUpdateAction();
        // The shadow body only exists after init has called createShadow, until explode destroys it.
        if (mShadowBody != null) {
            // The shadow moves at the base velocity without the hop offset, so it stays on the
            // ground line.
            mShadowBody.setLinearVelocity(baseVelX, baseVelY);
            fire();
        }
    }


    @Override
    protected void setVelocity() {
        // Base ground velocity from the current heading plus 90°, negated, at the current mSpeed.
        float angle = mCurrentRotation + 90;
        baseVelX = -(float) Math.cos(Math.toRadians(angle)) * mSpeed;
        baseVelY = -(float) Math.sin(Math.toRadians(angle)) * mSpeed;
        // The phase grows by 2π/100 per call. Starting from 0 it is clamped to π/2, and from there
        // it sweeps to 3π/2 in 50 calls. When it passes 3π/2 it wraps back to π/2, halves the hop
        // height and counts a ground touch.
        dX += 2 * Math.PI / 100;
        if (dX % (2 * Math.PI) > Math.PI / 2 * 3) {
            dX = (float) Math.PI / 2;
            heightKoef = heightKoef * 0.5f;
            onTouchedGround();
        }
        if (dX % (2 * Math.PI) < Math.PI / 2) {
            dX = (float) Math.PI / 2;
        }
        // Over one hop, -sin goes from -1 to 1, so with amplitude 10 the offset runs from -10 to
        // +10; on the next hop it runs from -5 to +5.
        dY = -(float) Math.sin(dX) * (mMaxJumpHeight);
        dY = dY * heightKoef;
        // Speed decays geometrically; with 0.99 it is about 37% of the start after 100 calls.
        mSpeed = mSpeed * mSpeedKoef;
        mVelX = baseVelX;
        mVelY = baseVelY + dY;
        // Tilt follows the horizontal velocity, so faster sideways motion gives a steeper spin
        // angle.
        mCurrentRotationInAction = -mVelX * 40 - 45;
        setRotation(mCurrentRotationInAction);
    }

    public void onTouchedGround() {
        // Post-increment compares the old count, so only the first three touches (0, 1, 2) play
        // the knock sound.
        if (mKnockingCount++ < 3) {
            AudioManager.getInstance().playGrenadeKnockingSound();
        }
    }

    @Override
    public void onExplode() {
        bulletDie();
    }

    @Override
    protected void removeFromWorld() {
        super.removeFromWorld();
        explode();
    }

    public void explode() {
        // The shadow body is made inactive, unlinked and destroyed, then nulled so that
        // onUpdateAction stops driving it.
        mShadowBody.setActive(false);
        mShadowBody.setAwake(false);
        mPhysicsWorld.unregisterPhysicsConnector(mShadowConnector);
        mPhysicsWorld.destroyBody(mShadowBody);
        mShadowBody = null;
        mShadow.detachSelf();
        GameScene.getInstance().attachChild(new Explosion(getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1], mDamage, radius, type));

    }

}
