/*
 * Base for bonus-carrying game objects: it builds a sprite and health bar, gives each spawn a
 * kinematic Box2D body linked to itself, and animates it. attachTo fades the sprites in, and the
 * chain ShootTimerListener, createShootTimer, ReloadCallback and pulseSprites then reaches
 * TouchListener. activate applies the bonus to the player and, for untimed enemies, keeps one
 * timer per bonus type in the scene's shared pendingAnalytics map. Disabling the body is posted to
 * the engine, not done inline.
 */
package com.stfalcon.galaxyrecon.bonus;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.base.IntervalTimer;

import java.util.HashMap;

import org.andengine.c.c_2;

public abstract class Enemy extends BaseEnemy {

    private final static String LOG_TAG = "GalaxyRecon_" + Enemy.class.getName();
    protected final GameScene game = GameScene.getInstance();
    /**
     * Stays null until createShootTimer runs, and while it is null restartShootTimer does nothing.
     */
    public IntervalTimer shootTimer;
    /**
     * True from spawn until deactivateBody, which checks it so the body-disabling runnable is
     * posted at most once per spawn.
     */
    public boolean active;
    public boolean activated = false;
    public float scale;
    public float startX;
    public float startY;
    protected org.andengine.c.e.e sprite;
    protected org.andengine.c.e.e healthBar;
    protected float health;
    protected org.andengine.e.i.a.n moveEase;
    protected org.andengine.e.i.a.n moveEaseReverse;
    /**
     * initSprites replaces this with 0.5, so only enemies built without a texture region keep
     * 1000; spawn copies it into health.
     */
    protected float maxHealth = 1000;
    protected org.andengine.opengl.c.c.c textureRegion;
    protected org.andengine.e.e.a_2 color;
    float spawnSpeed = 0.45f;
    Body body;
    org.andengine.d.a.a.b_2 bodyConnector;
    org.andengine.d.a.a.e physicsWorld;
    private org.andengine.opengl.c.c.b_2 healthBarRegion;
    private org.andengine.c.e.e shield;
    private boolean timed;
    private Pickup bonusType;
    /**
     * Zero until initSprites sets 0.3; attachTo then fades in over 0.6.
     */
    private float spacing;
    protected int lifeSpan;
    protected int fireRate;

    /**
     * With a null textureRegion, a subclass must set it and call initSprites before attachTo,
     * spawn or activate, because each of these uses sprite.
     */
    public Enemy(Pickup bonusType, org.andengine.opengl.c.c.c textureRegion, final boolean timed, float scale) {
        super(ResourceManager.getInstance().baseEntityResource, ResourceManager.getInstance().vertexBufferObjectManager);
        this.scale = scale;
        this.healthBarRegion = ResourceManager.getInstance().healthBarRegion;
        this.textureRegion = textureRegion;
        this.color = new org.andengine.e.e.a_2(1, 1, 0, 1);
        this.timed = timed;
        this.bonusType = bonusType;
        physicsWorld = game.getPhysicsWorld();

        if (this.textureRegion != null) {
            initSprites();
        }

    }

    public Enemy(org.andengine.opengl.c.c.c textureRegion, Pickup bonusType, final boolean timed) {
        this(bonusType, textureRegion, timed, 1.5f);

    }

    /**
     * Both sprites get a new modifier, but only the sprite's carries a TouchListener, so that one
     * alone leads to deactivation and the card pool call.
     */
    final void pulseSprites() {
        healthBar.ar();
        sprite.ar();
        healthBar.a(new org.andengine.c.a.a_2(spacing, 1.0f, 0));
        sprite.a(new org.andengine.c.a.a_2(0.3f, 1f, 0, new TouchListener(this)));
    }

    public final void attachTo(org.andengine.c.a_2 entity) {
        entity.a(this);
        // Separate fade-in modifiers for the sprite and the health bar
        org.andengine.c.a.a_2 appear = new org.andengine.c.a.a_2(spacing * 2.0f,
                0,
                1.0f,
                new ShootTimerListener(this));
        // Only the sprite's fade-in carries ShootTimerListener, so each attach creates the shoot
        // timer once, not twice.
        sprite.a(appear);
        healthBar.a(new org.andengine.c.a.a_2(spacing * 2.0f, 0, 1.0f));
    }

    /**
     * deactivateBody has to run before active is cleared, because it only posts
     * DisableBodyRunnable while active is true.
     */
    @Override
    public final void update() {
        ar();
        ap();
        deactivateBody();
        active = false;
        d();
    }

    protected final void initSprites() {
        // Center the sprite on the entity origin
        sprite = new org.andengine.c.e.e(
                -(textureRegion.a(0).b()) / 2,
                -(textureRegion.a(0).c()) / 2,
                textureRegion.a(0),
                ResourceManager.getInstance().vertexBufferObjectManager);
        healthBar = new org.andengine.c.e.e(
                sprite.aa() + sprite.V() / 2 - healthBarRegion.b() / 2,
                sprite.ab() + sprite.ac() - healthBarRegion.c() * 0.8f,
                healthBarRegion,
                ResourceManager.getInstance().vertexBufferObjectManager);

        sprite.r(0);
        healthBar.r(0);

        // These defaults are read later: with a player factor of 1, createShootTimer gets an
        // interval of 10 and activate gets a lifespan of 10.
        lifeSpan = 10;
        fireRate = 10;

        maxHealth = 0.5f;
        spacing = 0.3f;

        moveEase = org.andengine.e.i.a.l.a();
        moveEaseReverse = moveEase;

        a((c_2) healthBar);
        a((c_2) sprite);

    }

    public void spawn() {
        activated = false;
        b_(startX, startY);
        sprite.b_(-sprite.V() / 2, -sprite.ac() / 2);

        active = true;

        // The body is sized from the texture region times scale, which the second constructor
        // fixes at 1.5.
        body = org.andengine.d.a.a.d.a(game.getPhysicsWorld(),
                aa(), ab(),
                textureRegion.b() * scale, textureRegion.c() * scale,
                BodyDef.BodyType.KinematicBody,
                GameScene.WALL_FIXTURE);
        final Enemy enemyRef = Enemy.this;
        body.setUserData(enemyRef);
        bodyConnector = new org.andengine.d.a.a.b_2(this, body);
        physicsWorld.a(bodyConnector);

        health = maxHealth;
        // Start at a random height above the rest position, then bob up and down
        final float yDest = sprite.ab();
        final float yStart = yDest - 10;
        final float passedStart = yStart + (GalaxyReconApp.getInstance().random.nextInt((int) (yDest - yStart)));
        // Duration scales with the distance left. If nextInt(10) returns 4, passedStart is yDest -
        // 6 and time is 0.45 * 6 / 10 = 0.27; a return of 0 gives the full 0.45.
        final float time = spawnSpeed * (yDest - passedStart) / (yDest - yStart);
        sprite.a(new org.andengine.c.a.j(time,
                sprite.aa(), sprite.aa(),
                passedStart, yDest,
                new SpawnPathListener(this, sprite, yDest, yStart)));
        j(GLES20.GL_SRC_ALPHA);
    }

    /**
     * The interval is fireRate times the player's bonusLayingFactor, for example 10 * 1.5 = 15,
     * and ReloadCallback is its callback.
     */
    final protected void createShootTimer() {
        shootTimer = new IntervalTimer(fireRate * game.getPlayer().bonusLayingFactor, new ReloadCallback(this));
        a(shootTimer);
    }

    /**
     * The new timer's interval is the old timer's getElapsed() times bonusLayingFactor, and its
     * callback becomes RestartCallback. The old timer is passed to b before the new one is added.
     */
    final public void restartShootTimer() {
        if (shootTimer != null) {
            float interval = shootTimer.getElapsed();
            b(shootTimer);
            shootTimer = new IntervalTimer(interval * game.getPlayer().bonusLayingFactor,
                    new RestartCallback(this));
            a(shootTimer);
        }
    }

    public void onActivated() {

    }

    public void onDeactivated() {

    }

    public final void activate() {

        if (activated) {
            return;
        }

        activated = true;
        AudioManager.getInstance().playEnemySound(this);

        if (shield == null) {
            shield = new org.andengine.c.e.e(sprite.aa(), sprite.ab(), textureRegion.a(1), ResourceManager.getInstance().vertexBufferObjectManager);
            a((c_2) shield);
        } else {
            shield.b_(sprite.aa(), sprite.ab());
        }

        shield.a(new org.andengine.c.a.a_2(0.15f, 1f, 0));
        shield.c(color);
        pulseSprites();
        game.getPlayer().applyBonus(Enemy.this);

        // Untimed enemies keep one timer per bonus type in pendingAnalytics: any earlier timer is
        // passed to game.b and then replaced. The entry therefore holds the newest timer, which
        // runs for lifeSpan * bonusActiveFactor, for example 10 * 2 = 20.
        if (!timed) {
            final HashMap map = game.pendingAnalytics;

            if (map.get(bonusType) != null) {
                game.b((org.andengine.b.b.c) map.get(bonusType));
            }

            org.andengine.b.b.b.b_2 timer = new org.andengine.b.b.b.b_2(lifeSpan * game.getPlayer().bonusActiveFactor, true, new BonusExpiredCallback(this, map));
            map.put(bonusType, timer);
            game.a(timer);
        }

    }

    /**
     * Does nothing unless activate left a timer for this bonus type. Otherwise it swaps that timer
     * for one built from the old timer's a() times bonusActiveFactor, with BonusLengthenedCallback
     * as its callback.
     */
    public final void extendBonusTimer() {
        org.andengine.b.b.b.b_2 timer = ((org.andengine.b.b.b.b_2) game.pendingAnalytics.get(bonusType));
        if (timer != null) {
            float elapsed = timer.a();
            final HashMap map = game.pendingAnalytics;

            if (map.get(bonusType) != null) {
                game.b((org.andengine.b.b.c) map.get(bonusType));
            }

            org.andengine.b.b.b.b_2 extendedTimer = new org.andengine.b.b.b.b_2(elapsed * game.getPlayer().bonusActiveFactor, true, new BonusLengthenedCallback(this, map));
            map.put(bonusType, extendedTimer);
            game.a(extendedTimer);
        }

    }

    final protected void deactivateBody() {

        if (active) {
            active = false;
            ResourceManager.getInstance().engine.a(new DisableBodyRunnable(this));
        }

    }

    public final Pickup getBonusType() {
        return bonusType;
    }


}
