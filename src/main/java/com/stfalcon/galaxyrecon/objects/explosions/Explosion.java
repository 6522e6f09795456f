/*
 * An animated sprite that applies area damage once and then removes itself. When its
 * animation-started callback fires, explode plays a sound, may shake the camera and scans every
 * physics body. Each dynamic body whose user data is a game person and whose centre lies within
 * mRadius of the sprite's centre goes to onExplodeSmb. onExplodeSmb decides by target kind and by
 * isFromEnemy whether enemies, the player or subjects take damage. When the single animation pass
 * finishes, the sprite detaches itself on the update thread. isFromEnemy and playerDamageKoef are
 * public fields read during explode, so callers set them on the instance.
 */
package com.stfalcon.galaxyrecon.objects.explosions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.managers.AudioManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.objects.Player;
import com.stfalcon.galaxyrecon.objects.basic_objects.IDeadly;
import com.stfalcon.galaxyrecon.objects.basic_objects.IPersonOfGame;
import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;
import com.stfalcon.galaxyrecon.objects.enemies.base.Tower;
import com.stfalcon.galaxyrecon.objects.enemies.zombies.BossZombieDoctorEnemy;
import com.stfalcon.galaxyrecon.objects.subjects.Subject;
import com.stfalcon.galaxyrecon.scenes.GameScene;

import java.util.Iterator;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Explosion extends AnimatedSprite implements IDeadly {

    private static final String LOG_TAG = "GalaxyRecon_" + Explosion.class.getName();

    /**
     * Saving reference to Physics world
     */
    private PhysicsWorld mPhysicsWorld;

    /**
     * Lets the Runnable posted from the animation callback refer to this sprite.
     */
    private Explosion mSelf;

    /**
     * Damage dealt to everything in the explosion range
     */
    private float mDamage;

    /**
     * Compared against the straight-line distance between the sprite's scene centre and each
     * person's sprite centre.
     */
    private float mRadius;

    private int pFrameDurationEach;

    /**
     * Decides which targets are hit: only enemy explosions hurt the player, and the ally-tower and
     * boss exemptions depend on it.
     */
    public boolean isFromEnemy;

    private boolean isShakeCamera;

    /**
     * Passed to the audio manager to pick the explosion sound.
     */
    private int explosionType;

    /**
     * Multiplier applied only to damage dealt to the player, not to enemies or subjects.
     */
    public float playerDamageKoef = 1;

    public Explosion(float pX, float pY, float pDamage, float pRadius, ITiledTextureRegion pTextureRegion,
                     final int pFrameDurationEach, final boolean isShakeCamera, int pExpType) {
        super(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
        this.isShakeCamera = isShakeCamera;
        this.explosionType = pExpType;
        mDamage = pDamage;
        mRadius = pRadius;
        mPhysicsWorld = GameScene.getInstance().getPhysicsWorld();
        mSelf = this;
        // Treats (pX, pY) as the centre and moves the sprite's top-left corner to it; for example,
        // width 100 and pX 300 put x at 250.
        setPosition(getX() - getWidth() / 2, getY() - getHeight() / 2);
        this.pFrameDurationEach = pFrameDurationEach;

        // Plays the frames once, without looping, each frame lasting pFrameDurationEach
        // milliseconds, so the damage and the removal each happen a single time.
        animate(this.pFrameDurationEach, false, new IAnimationListener() {

            @Override
            public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
                Explosion.this.explode();
            }

            @Override
            public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // The detach is queued on the update thread rather than done inside the sprite's
                // own animation callback.
                GameActivity.getInstance().runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        mSelf.detachSelf();
                    }
                });
            }
        });
    }

    /**
     * Uses the shared default explosion texture.
     */
    public Explosion(float pX, float pY, float pForce, float pRadius, int pExpType) {
        this(pX, pY, pForce, pRadius, ResourcesManager.getInstance().explosionRegion, pExpType);
    }

    public Explosion(float pX, float pY, float pForce, float pRadius, ITiledTextureRegion pTextureRegion, int pExpType) {
        // Defaults to 60 ms per frame with camera shake on.
        this(pX, pY, pForce, pRadius, pTextureRegion, 60, true, pExpType);
    }

    protected void explode() {
        AudioManager.getInstance().playExplosionSound(explosionType);

        // Shakes for 0.3 seconds with intensity 10.
        if (isShakeCamera)
            ResourcesManager.getInstance().camera.shake(0.3f, 10);

        Iterator<Body> bodies = mPhysicsWorld.getBodies();
        while (bodies.hasNext()) {
            Body body = bodies.next();

            // Skips static and kinematic bodies and any body whose user data is not a game person.
            if (body.getType() != BodyDef.BodyType.DynamicBody || !(body.getUserData() instanceof IPersonOfGame)) {
                continue;
            }

            IPersonOfGame person = (IPersonOfGame) body.getUserData();
            Vector2 bodyPos = person.getSpriteCenterCoordinate();
            // The explosion centre is taken in scene coordinates, so it is comparable with the
            // person's sprite centre.
            Vector2 bombPos = new Vector2(getSceneCenterCoordinates()[0], getSceneCenterCoordinates()[1]);

            float dX = (bombPos.x - bodyPos.x);
            float dY = (bombPos.y - bodyPos.y);
            // For example, dX 3 and dY 4 give dist 5; because the test is strictly less than, a
            // body exactly on the radius is not hit.
            double dist = Math.sqrt(dX * dX + dY * dY);

            if (dist < mRadius) {
                onExplodeSmb(body);
            }
        }
    }

    /**
     * Method which called when something was hit (grenade and smth on it's range)
     */
    protected void onExplodeSmb(Body body) {
        // Bails out when damage is zero or negative, when a player-side blast reaches an allied
        // tower that is not chaos-infected, or when an enemy blast reaches the doctor boss.
        if (mDamage <= 0 || (!isFromEnemy && body.getUserData() instanceof Tower && ((Tower) body.getUserData()).isAlly && !((Tower) body.getUserData()).isChaosInfected)
            || (isFromEnemy && body.getUserData() instanceof BossZombieDoctorEnemy))
            return;

        if (body.getUserData() instanceof SimpleEnemy) {
            SimpleEnemy enemy = (SimpleEnemy) body.getUserData();
            //check if it this bullet been killed it , because explode could pop several enemies
            //in game scene and register only one of them.
            if (enemy.tryToKillOn(mDamage, this))
                GameScene.getInstance().getPlayer().onKillEnemy(enemy);
        } else if (isFromEnemy && body.getUserData() instanceof Player) {
            Player player = (Player) body.getUserData();
            // Player damage is scaled; for example, 40 damage with a coefficient of 0.5 removes 20
            // life.
            player.subLife(mDamage * playerDamageKoef);
        } else if (body.getUserData() instanceof Subject) {
            Subject subject = (Subject) body.getUserData();
            // Subjects receive the raw damage through their own kill check.
            subject.tryKill(mDamage);
        }
    }

    @Override
    public boolean isExplosive() {
        // Reports itself as explosive with coefficient 3 and not as fire, for code that reacts to
        // IDeadly sources.
        return true;
    }

    @Override
    public float getExplosiveCoef() {
        return 3;
    }

    @Override
    public boolean isFire() {
        return false;
    }

    /**
     * Returns position
     */
    @Override
    public float[] getPosition() {
        // Returns the top-left corner, not the centre used for the radius test.
        return new float[]{getX(), getY()};
    }

}
