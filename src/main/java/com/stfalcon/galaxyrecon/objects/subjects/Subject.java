/*
 * Base class for physical game actors: each one is an animated sprite backed by a Box2D box body,
 * and a PhysicsConnector keeps the two in sync. Every connector update also calls doOnUpdate().
 * The constructor runs init(), which builds the body from mMass, prepares the off-screen HUD arrow
 * and marks the subject alive. While a deliveryZone is set and not yet delivered, doOnUpdate()
 * points an attached arrow at the zone and pins a HUD arrow to the screen edge. Damage goes
 * through tryKill(), which calls onDie() once health reaches zero; onDie() notifies the level at
 * once and queues removal of the sprite, connector and body on the update thread.
 */
package com.stfalcon.galaxyrecon.objects.subjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.base.ShakeCamera;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.DeliveryZone;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class Subject extends AnimatedSprite implements IPersonOfGame {
    protected int health = 50;
    protected boolean isAlive;
    protected Body mBody;
    /**
     * This gates doOnUpdate: arrow work happens only while the scene's gameTime is more than 0.05
     * past this value.
     */
    public float timeToUpdate;
    /**
     * While this is null, doOnUpdate does nothing.
     */
    public DeliveryZone deliveryZone = null;
    /**
     * This arrow is attached to the sprite itself and rotated toward deliveryZone; mArrow is a
     * separate arrow drawn on the HUD layer when the subject is off camera.
     */
    protected Sprite directArrow = null;
    /**
     * createBody() reads this during the Subject constructor, so a subclass that assigns it in its
     * own constructor must defer body creation, as BlockBox does with an empty init() and
     * create().
     */
    protected int mMass = 5;
    private Sprite mArrow;
    private PhysicsConnector pPhysicsConnector;

    public Subject(float pX, float pY, ITiledTextureRegion textureRegion) {
        super(pX, pY, textureRegion, ResourcesManager.getInstance().vbom);
        init();
    }

    /**
     * Subclasses that defer body creation also call this; each call builds a new body and
     * registers a new connector.
     */
    public void init() {
        createBody();
        createTargetArrow();
        isAlive = true;
    }

    private void createBody() {
        // Box2D positions are centers, so the sprite's top-left coordinates are shifted by half
        // its size. The box is 70% of the sprite in each direction; for example, a 64x64 sprite
        // gets a 44.8x44.8 box.
        mBody = PhysicsFactory.createBoxBody(GameScene.getInstance().getPhysicsWorld(), getX() + getWidth() / 2,
                getY() + getHeight() / 2, getWidth() * 0.7f, getHeight() * 0.7f, BodyDef.BodyType.DynamicBody,
                GameScene.SUBJECT_FIXTURE_DEF);
        // A damping of 5 makes a pushed subject slow down quickly instead of drifting.
        mBody.setLinearDamping(5f);
        mBody.setUserData(this);
        MassData data = new MassData();
        // Only the mass is assigned; the other MassData fields keep their defaults.
        data.mass = mMass;
        mBody.setMassData(data);

        pPhysicsConnector = getpPhysicsConnector();

                GameScene.getInstance().getPhysicsWorld().registerPhysicsConnector(pPhysicsConnector);
    }

    private PhysicsConnector getpPhysicsConnector() {
        // The two true flags make the connector copy both position and rotation from the body to
        // the sprite. The override then runs doOnUpdate() after every sync, which gives subclasses
        // a per-step hook.
        return new PhysicsConnector(this, mBody, true, true) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                doOnUpdate();
            }
        };
    }

    public void doOnUpdate() {
        if (GameScene.getInstance().gameTime - timeToUpdate > 0.05 && deliveryZone != null) {
            if (!deliveryZone.isDelivered(this)) {
                if (directArrow == null) createArrow();
                showArrow();
                // The rotation comes from getDirectAngle(), recomputed on every qualifying update
                // so the arrow tracks both the subject's and the zone's movement.
                directArrow.setRotation(getDirectAngle());
            } else if (directArrow != null) {
                directArrow.detachSelf();
                directArrow = null;
            }
        }
    }

    private void createArrow() {
        float offset = 40;
        directArrow = new Sprite(getWidth() / 2 - ResourcesManager.getInstance().arrowBlueRegion.getWidth() / 2,
                -offset, ResourcesManager.getInstance().arrowBlueRegion, ResourcesManager.getInstance().vbom);
        // The rotation center is given in the arrow's own coordinates: half its width across, and
        // half the sprite height plus 40 down, because the arrow's top sits 40 above the sprite.
        // That point is the sprite's center; for a 60-tall sprite it lies 70 below the arrow's
        // top, so the arrow circles the subject.
        directArrow.setRotationCenter(directArrow.getWidth() / 2, getHeight() / 2 + offset);
        attachChild(directArrow);
    }

    private float getDirectAngle() {
        // This is the vector from the zone center to the subject center, and libGDX angle()
        // returns degrees counter-clockwise from the x axis in the range 0 to 360. For example, a
        // subject center of (100, 50) and a zone center of (200, 50) give (-100, 0), an angle of
        // 180, and a result of 90.
        Vector2 vector2 = new Vector2(getX() + getWidth() / 2 - (deliveryZone.getX() + deliveryZone.getWidth() / 2),
                getY() + getHeight() / 2 - (deliveryZone.getY() + deliveryZone.getHeight() / 2));
        return vector2.angle() - 90;
    }

    public boolean tryKill(float damage) {
        // health is an int, so the compound assignment truncates: 50 minus 2.5 becomes 47.
        health -= damage;
        attachBloodSprite();
        boolean dead = false;
        // The isAlive check makes onDie() run at most once, even when later hits push health
        // further below zero; only the killing hit returns true.
        if (health <= 0 && isAlive) {
            onDie();
            dead = true;
        }
        return dead;
    }

    public void onDie() {
        // This is set immediately, so further tryKill() calls treat the subject as dead before the
        // queued cleanup runs.
        isAlive = false;
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachSprite(Subject.this);
                if (mArrow != null) mArrow.detachSelf();
                clearUpdateHandlers();
                // The connector is unregistered before the body is destroyed, so no later sync
                // touches a freed body.
                GameScene.getInstance().getPhysicsWorld().unregisterPhysicsConnector(pPhysicsConnector);
                GameScene.getInstance().getPhysicsWorld().destroyBody(mBody);
            }
        });
        // This runs right away, before the queued cleanup above.
        GameScene.getInstance().level.onSubjectDie(this);
    }

    protected void attachBloodSprite() {
        ITiledTextureRegion textureRegion = ResourcesManager.getInstance().smallExplosionRegion;
        final AnimatedSprite onHittenAnimation = new AnimatedSprite(0, 0, textureRegion, ResourcesManager.getInstance().vbom);
        Random random = GalaxyReconApp.getInstance().random;
        // This picks a random offset inside the sprite: x is width/8 plus nextInt(width/2). For
        // example, a width of 64 gives 8 plus 0 to 31, so x falls between 8 and 39. nextInt needs
        // a positive bound, so width and height must be at least 2.
        float x = getWidth() / 8 + random.nextInt((int) (getWidth() / 2));
        float y = getHeight() / 8 + random.nextInt((int) (getHeight() / 2));
        onHittenAnimation.setPosition(x, y);
        attachChild(onHittenAnimation);

        // The effect plays at 70 ms per frame without looping, and the listener removes it once it
        // finishes; the other callbacks do nothing.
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

    protected void detachSprite(final Sprite sprite) {
        // Removal is queued on the update thread instead of done in place. Ignoring updates and
        // clearing handlers first stops the sprite from acting again before it is detached.
        ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                sprite.setIgnoreUpdate(true);
                sprite.clearUpdateHandlers();
                sprite.detachSelf();
            }
        });
    }

    @Override
    public Vector2 getCenterOfBody() {
        // The center is computed from the sprite's position, not read from the body, the same way
        // getSpriteCenterCoordinate() does it.
        return new Vector2(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    @Override
    public void setBoxParameters() {
    }

    @Override
    public Vector2 getSpriteCenterCoordinate() {
        return new Vector2(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    @Override
    public float getCurrentHealth() {
        return this.health;
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void freeze() {
    }

    @Override
    public void webEffect() {
    }

    private void createTargetArrow() {
        // Any previous HUD arrow is detached so that a repeated init() does not leave a stale one
        // on screen.
        if (mArrow != null) mArrow.detachSelf();
        mArrow = new Sprite(0, 0, ResourcesManager.getInstance().arrowBlueRegion, getVertexBufferObjectManager());
    }

    private void showArrow() {
        float y, x;
        ShakeCamera camera = ResourcesManager.getInstance().camera;
        // The HUD arrow appears only while the subject is off camera, and its x and y are
        // camera-relative, not scene coordinates.
        if (!SimpleEnemy.isVisibleInCamera(camera, getX(), getY(), getWidth(), getHeight())) {

            /**
             * subject's location is on the left
             */
            if (getX() < camera.getXMin()) {
                // Corners keep the side's rotation, so both the top-left and bottom-left cases end
                // up at 270.
                x = 0;
                if (getY() < camera.getYMin()) {
                    y = 0;
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight(); // bottomleft
                } else {
                    // This follows the subject vertically: with camera yMin 100, subject y 300 and
                    // height 40, y is 300 - 100 + 20 = 220.
                    y = getY() - camera.getYMin() + getHeight() * 0.5f; // left
                }
                mArrow.setRotation(270);

                /**
                 * subject's location is on the right
                 */
            } else if (getX() > camera.getXMax()) {
                x = camera.getWidth() - mArrow.getWidth();
                if (getY() < camera.getYMin()) {
                    y = 0; // topright
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight(); // bottomright
                } else {
                    y = getY() - camera.getYMin() + getHeight() * 0.5f; // right
                }
                mArrow.setRotation(90);

                /**
                 * subject's location is within the camera's X range
                 */
            } else {
                // This follows the subject horizontally, just as the left and right cases follow
                // it vertically.
                x = getX() - camera.getXMin() + getWidth() * 0.5f;
                if (getY() < camera.getYMin()) {
                    y = 0; // top
                    mArrow.setRotation(0);
                } else if (getY() > camera.getYMax()) {
                    y = camera.getHeight() - mArrow.getHeight(); // bottom
                    mArrow.setRotation(180);
                } else {
                    y = getY() - camera.getYMin() + getHeight() * 0.5f;
                }
            }
            mArrow.setPosition(x, y);
            // The arrow is attached only once; later calls just move it.
            if (mArrow.getParent() == null) {
                GameScene.getInstance().arrowHudLayer.attachChild(mArrow);
            }
        } else if (mArrow.getParent() != null) {
            // The arrow is removed as soon as the subject is visible in the camera again.
            mArrow.detachSelf();
        }
    }

}
