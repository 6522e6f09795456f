/*
 * Player ship entity that builds its sprite tree from the Hull chosen by the selected upgrade,
 * then (in initialize) a Box2D body with two diamond fixtures and its weapons. Damage, shield
 * regeneration, score, level-ups and kill combos all feed the shared ShipState, which revive hands
 * to a replacement ship. Timed boosts and visual effects run through engine timers and modifier
 * chains, whose handler classes receive this ship and call back into the static helpers below. The
 * constructor leaves body, weapons and currentWeapon unset, so initialize must run before anything
 * that touches them, such as takeDamage, die, boostScale or reloadWeapon.
 */
package com.stfalcon.galaxyrecon.entity;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameBalance;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.UpgradeManager;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.Enemy;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.Pickup;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.entity.effect.EffectType;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.EnemySprite;
import com.stfalcon.galaxyrecon.entity.hull.Attachment;
import com.stfalcon.galaxyrecon.entity.hull.Hull;
import com.stfalcon.galaxyrecon.entity.hull.HullFactory;
import com.stfalcon.galaxyrecon.bonus2.DamageBonus;
import com.stfalcon.galaxyrecon.bonus2.FearBonus;
import com.stfalcon.galaxyrecon.shop.RandomGunPickup;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.base.IntervalTimer;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.WeaponFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

import org.andengine.c.a.f;
import org.andengine.c.e.e;

public class PlayerShip extends e implements TurretHost, Mover {

    private static final String LOG_TAG = "GalaxyRecon_" + PlayerShip.class
            .getName();
    /**
     * Fixed amount useStimpack adds to health, subject to the maxHealth cap in addShield.
     */
    private static int stimpackAmount = 100;
    public org.andengine.d.a.a.e world;
    public Hull shipStats;
    public ShipState state;
    public HashMap overlayMap;
    public Turret currentWeapon;
    /**
     * Receives only the starting pistol in initialize; swapped-in weapons are held through
     * currentWeapon.
     */
    private ArrayList weapons;
    /**
     * Kept separately so reloadWeapon can fall back to it when the current weapon runs dry.
     */
    private Turret pistol;
    /**
     * Applied to each newly equipped weapon through m() in equipWeapon.
     */
    private float weaponAngle;
    /**
     * Set by stop() and used by initialize to size the second fixture.
     */
    private float hitboxWidth;
    private float hitboxHeight;
    /**
     * Spawn point saved by initialize; revive uses it when the level has no checkpoint.
     */
    private float spawnX;
    private float spawnY;
    org.andengine.d.a.a.b_2 bodyConnector;
    IntervalTimer bloodMarkTimer;
    /**
     * Scene time after which the next regeneration tick in the per-frame update may run.
     */
    private double nextRegenTime;
    /**
     * Scene time of the last kill; checkComboReset compares it with comboWindow.
     */
    private double lastHitTime;
    private boolean nightMode;
    private org.andengine.c.a.p pulseModifier;
    org.andengine.b.b.b.b_2 swaySustainer;
    /**
     * Changed in steps of 0.2 by access$4100 and access$4500, and zeroed by access$4400.
     */
    float transparencyMultiplier;
    boolean transformed;
    org.andengine.b.b.b.b_2 xFactor;
    /**
     * Damage taken since the last access$3400 reset; takeDamage stops applying hits once it
     * reaches damageCap.
     */
    float recentDamage;
    float driftX;
    float driftY;
    float driftAngle;
    private org.andengine.b.b.b.b_2 powerBoostTimer;
    private org.andengine.b.b.b.b_2 damageBoostTimer;
    boolean idle;
    boolean slowed;
    Body body;
    private final float speed;
    final GameScene scene;
    private boolean isAlive;
    private int maxHealth;
    private float health;
    /**
     * Lowered by 2 in move() and raised by 2 in access$3900; scaled by getSpeed2.
     */
    float baseSpeed;
    private final int mass;
    /**
     * Clamped to at most 1.5 when read by getSpeed2.
     */
    private float speedMultiplier;
    /**
     * Set by setDamageBoost and restored to 1 by access$4800; getWidth caps it at
     * DamageBonus.multiplier.
     */
    float biasedVelocity;
    /**
     * Set by setPowerBoost and restored to 1 by access$4700; multiplies getFireRate.
     */
    float biasedTravelDistance;
    EnemySprite head;
    private EnemySprite leftGun;
    private EnemySprite rightGun;
    EnemySprite torso;
    private e common;
    private double regenDelay;
    private float regenInterval;
    public float attackBoost;
    public float secondaryBoost;
    public float weaponBoost;
    public int comboCount;
    public float comboWindow;
    /**
     * A combo counts only once comboCount exceeds this, so with 2 the third kill in the window is
     * the first to count.
     */
    private int comboThreshold;
    private float damageCap;
    public boolean invulnerable;
    public int coinsCollected;
    public int killsCollected;
    Vector2 moveDirection;
    boolean ready;
    private Random random;

    /**
     * Health starts full at GameBalance.tileSize, and the hull parts come from the Hull built for
     * the currently selected upgrade. head is attached to torso rather than to the ship, so
     * anything applied to torso also carries the head. ready is set before createPulseModifier
     * runs, so the torso's first pulse uses the value 4.
     */
    public PlayerShip() {
        super(0.0F, 0.0F, ResourceManager.getInstance().shipRegion, ResourceManager
                .getInstance().vertexManager);
        this.speed = 0.2F;
        this.scene = GameScene.getInstance();
        this.isAlive = true;
        this.maxHealth = GameBalance.tileSize;
        this.health = (float) this.maxHealth;
        this.baseSpeed = (float) GameBalance.cameraSpeed;
        this.mass = GameBalance.maxEntities;
        this.speedMultiplier = 1.0F;
        this.biasedVelocity = 1.0F;
        this.biasedTravelDistance = 1.0F;
        this.regenDelay = 1.0D;
        this.regenInterval = 2.0F;
        this.attackBoost = 1.0F;
        this.secondaryBoost = 1.0F;
        this.weaponBoost = 1.0F;
        this.comboCount = 0;
        this.comboWindow = 1.5F;
        this.comboThreshold = 2;
        this.damageCap = 70.0F;
        this.invulnerable = false;
        this.coinsCollected = 0;
        this.killsCollected = 0;
        this.moveDirection = new Vector2(0.0F, 0.0F);
        this.ready = true;
        this.random = GalaxyReconApp.getInstance().random;
        this.world = this.scene.getPhysicsWorld();
        this.shipStats = HullFactory.buildHull(GameDataManager.getInstance()
                .getSelectedUpgrade());
        this.common = new e(this.shipStats.offsetX, this.shipStats.offsetY,
                this.shipStats.texture, ResourceManager.getInstance().vertexManager);
        this.a((org.andengine.c.c_2) this.common);
        this.leftGun = createAttachmentSprite(this.shipStats.leftMount);
        this.rightGun = createAttachmentSprite(this.shipStats.rightMount);
        this.leftGun.a(true, false);
        this.a((org.andengine.c.c_2) this.leftGun);
        this.a((org.andengine.c.c_2) this.rightGun);
        this.torso = createAttachmentSprite(this.shipStats.centerMount);
        this.a((org.andengine.c.c_2) this.torso);
        this.torso.a(this.createPulseModifier());
        this.head = createAttachmentSprite(this.shipStats.frontMount);
        this.torso.a(this.head);
        this.state = new ShipState(this);
        this.overlayMap = new HashMap();
    }

    /**
     * Places a new EnemySprite at the attachment's stored offset, using the attachment's texture.
     */
    private static EnemySprite createAttachmentSprite(Attachment attachment) {
        return new EnemySprite(attachment.getX(), attachment.getY(), attachment
                .getTexture(), ResourceManager.getInstance().vertexManager);
    }

    /**
     * Duration scales inversely with speed: with speedMultiplier 1, scaleY 1 and baseSpeed equal
     * to cameraSpeed, getSpeed2 equals cameraSpeed and each step lasts 0.2 s, while double speed
     * gives 0.1 s. If getSpeed2 is 0 the float division yields Infinity. The two k steps move
     * between the sprite's current ab() value and that value minus slotCount. reversed only
     * changes which step runs first, so attachSideGuns starts the left and right guns in opposite
     * phase.
     */
    private f createMovePath(e sprite, boolean reversed) {
        float duration = 0.2F / (this.getSpeed2() / GameBalance.cameraSpeed);
        return reversed ? new org.andengine.c.a.h(
                new org.andengine.c.a.p(
                        new org.andengine.c.a.k(duration, sprite.ab(), sprite.ab() - this.shipStats.slotCount,
                                org.andengine.e.i.a.h.a()),
                        new org.andengine.c.a.k(duration, sprite.ab() - this.shipStats.slotCount, sprite.ab(),
                                org.andengine.e.i.a.h.a())))
                : new org.andengine.c.a.h(
                        new org.andengine.c.a.p(
                                new org.andengine.c.a.k(duration, sprite.ab() - this.shipStats.slotCount, sprite.ab(),
                                        org.andengine.e.i.a.h.a()),
                                new org.andengine.c.a.k(duration, sprite.ab(), sprite.ab() - this.shipStats.slotCount,
                                        org.andengine.e.i.a.h.a())));
    }

    /**
     * Chooses random targets for one detached part in die(). Example: with aa() at 100,
     * nextInt(50) giving 20 and a negative sign, targetX is 100 - 95 = 5. offsetY is a multiple of
     * 3 from 0 to 72, and the angle target adds 180 to 359 to s_(). After the 0.5 s move and turn,
     * a final 0.5 s a_2 step runs from 1 to 0 and ends with ExplosionListener.
     */
    private org.andengine.c.a.p createSwayPath(e sprite) {
        float currentX = sprite.aa();
        float offsetX = (float) (75 + this.random.nextInt(50));
        float targetX = currentX
                + (float) (this.random.nextBoolean() ? 1 : -1) * offsetX;
        float currentY = sprite.ab();
        float offsetY = (float) this.random.nextInt(25) * 3.0F;
        float targetY = currentY
                + (float) (this.random.nextBoolean() ? 1 : -1) * offsetY;
        float currentAngle = sprite.s_();
        float targetAngle = currentAngle + 180.0F
                + (float) this.random.nextInt(180);
        return new org.andengine.c.a.p(new org.andengine.c.a.l(
                new org.andengine.c.a.j(0.5F, sprite.aa(), targetX, sprite.ab(), targetY,
                        org.andengine.e.i.a.m.a()),
                new org.andengine.c.a.n(0.5F, sprite.s_(), targetAngle, org.andengine.e.i.a.m.a())),
                new org.andengine.c.a.a_2(0.5F, 1.0F, 0.0F, new ExplosionListener(this,
                        sprite)));
    }

    /**
     * Creates bodySprite once, from index 1 of the sprite's aH(), and reuses it on later hits, so
     * repeated damage does not stack extra children. Each hit repositions it and starts a 0.2 s
     * a_2 step from 1 to 0.
     */
    private static void addSmokeEffect(EnemySprite sprite) {
        if (sprite.bodySprite == null) {
            sprite.bodySprite = new e(0.0F, 0.0F, sprite.aH()
                    .a(1), ResourceManager.getInstance().vertexManager);
            sprite.a(sprite.bodySprite);
        }

        sprite.bodySprite.ar();
        sprite.bodySprite.a(sprite.aD(), sprite.aE());
        sprite.bodySprite.a(new org.andengine.c.a.a_2(0.2F, 1.0F, 0.0F));
    }

    /**
     * Uses 0.2 when dim and 1.0 otherwise, the same pair equipWeapon applies directly to a new
     * weapon.
     */
    private static void applyDimming(org.andengine.c.e.a_2 entity,
            boolean dim) {
        entity.r(dim ? 0.2F : 1.0F);
    }

    // Replaces the ship parts with loose copies that fly apart and fade out.
    private synchronized void die() {
        // The isAlive guard, together with synchronized, lets the body of this method run at most
        // once per ship. It needs body and currentWeapon, so it must not run before initialize.
        if (this.isAlive) {
            this.body.setLinearVelocity(0.0F, 0.0F);
            this.isAlive = false;
            // Copies are taken from the live parts' current values before those parts are passed
            // to d(), so the debris starts where the ship was drawn.
            e headCopy = new e(this.head.aa(),
                    this.head.ab(), this.head.aC(),
                    ResourceManager.getInstance().vertexManager);
            e leftGunCopy = new e(this.leftGun.aa(),
                    this.leftGun.ab(), this.leftGun.aC(),
                    ResourceManager.getInstance().vertexManager);
            e rightGunCopy = new e(this.rightGun.aa(),
                    this.rightGun.ab(), this.rightGun.aC(),
                    ResourceManager.getInstance().vertexManager);
            leftGunCopy.a(true, false);
            e weaponCopy = new e(this.currentWeapon.aa(),
                    this.currentWeapon.ab(),
                    this.currentWeapon.aC(),
                    ResourceManager.getInstance().vertexManager);
            // The weapon copy keeps the weapon's aE() value, its s_() value and its ad() value
            // (passed as both a_ arguments) so it matches the equipped weapon.
            weaponCopy.a(false,
                    this.currentWeapon.aE());
            weaponCopy.m(this.currentWeapon.s_());
            weaponCopy.a_(this.currentWeapon.ad(),
                    this.currentWeapon.ad());
            e torsoCopy = new e(this.torso.aa(),
                    this.torso.ab(), this.torso.aC(),
                    ResourceManager.getInstance().vertexManager);
            this.head.d();
            this.leftGun.d();
            this.rightGun.d();
            this.currentWeapon.d();
            this.torso.d();
            this.common.d();
            this.a((org.andengine.c.c_2) headCopy);
            this.a((org.andengine.c.c_2) leftGunCopy);
            this.a((org.andengine.c.c_2) rightGunCopy);
            this.a((org.andengine.c.c_2) weaponCopy);
            this.a((org.andengine.c.c_2) torsoCopy);
            headCopy.a(this.createSwayPath(headCopy));
            leftGunCopy.a(this.createSwayPath(leftGunCopy));
            rightGunCopy.a(this.createSwayPath(rightGunCopy));
            weaponCopy.a(this.createSwayPath(weaponCopy));
            torsoCopy.a(this.createSwayPath(torsoCopy));
            // ScoreResetHandler runs one second after the debris starts, when the 0.5 s move and
            // the 0.5 s a_2 step of each sway chain have elapsed.
            this.scene.addTimer(new IntervalTimer(1.0F,
                    new ScoreResetHandler(this)));
        }
    }

    /**
     * The ab() target is 4 while ready is true and 0 otherwise; the aa() start and end are both
     * the torso's current aa(). PauseHandler receives the ship when the 0.5 s step ends.
     */
    final org.andengine.c.a.j createPulseModifier() {
        float pulseSpeed = this.ready ? 4.0F : 0.0F;
        return new org.andengine.c.a.j(0.5F, this.torso.aa(),
                this.torso.aa(), this.torso.ab(), pulseSpeed,
                new PauseHandler(this));
    }

    private void equipWeapon(Turret weapon) {
        // The incoming weapon gets applyMultiplier before the swap, and the outgoing one is passed
        // to d() and onDepleted(), so at most one weapon is attached to the torso.
        weapon.applyMultiplier();
        if (this.currentWeapon != null) {
            this.currentWeapon.d();
            this.currentWeapon.onDepleted();
        }
        this.currentWeapon = weapon;
        if (this.nightMode) {
            this.currentWeapon.r(0.2F);
        } else {
            this.currentWeapon.r(1.0F);
        }
        // Allows the new weapon to fire right away.
        this.currentWeapon.lastFireTime = this.scene.elapsedTime - 10.0F;
        // Attaching to torso makes the weapon a child that follows the torso's modifiers.
        this.currentWeapon.m(this.weaponAngle);
        this.torso.a(this.currentWeapon);
    }

    /**
     * Builds rightLegSprite once from index 2 of aH() and repositions it to the sprite's aD()/aE()
     * on each call. The chain runs 0 to 0.7 over 0.15 s and back to 0 over 0.15 s, 0.3 s in all,
     * then FadeOutStarter is called.
     */
    private void addGlowEffect(EnemySprite sprite) {
        if (sprite.rightLegSprite == null) {
            sprite.rightLegSprite = new e(0.0F, 0.0F, sprite
                    .aH().a(2), ResourceManager.getInstance().vertexManager);
            sprite.a(sprite.rightLegSprite);
        }

        sprite.rightLegSprite.a(sprite.aD(),
                sprite.aE());
        sprite.rightLegSprite.ar();
        sprite.rightLegSprite.a(new org.andengine.c.a.p(new org.andengine.c.a.a_2(
                0.15F, 0.0F, 0.7F), new org.andengine.c.a.a_2(
                0.15F, 0.7F, 0.0F, new FadeOutStarter(this))));
    }

    /**
     * Uses overlaySprite, a separate child from the one addGlowEffect builds, even though both
     * come from index 2 of aH(). The chain takes 7 s: 1 s from 0 to 1 (IgnoredHandler), a 5 s b_2
     * step, then 1 s from 1 to 0 (ShotHandler).
     */
    private void addSparkEffect(EnemySprite sprite) {
        if (sprite.overlaySprite == null) {
            sprite.overlaySprite = new e(0.0F, 0.0F, sprite.aH()
                    .a(2), ResourceManager.getInstance().vertexManager);
            sprite.a(sprite.overlaySprite);
        }

        sprite.overlaySprite.ar();
        sprite.overlaySprite.a(new org.andengine.c.a.p(new org.andengine.c.a.a_2(
                1.0F, 0.0F, 1.0F, new IgnoredHandler(this)
                        ), new org.andengine.c.a.b_2(5.0F),
                new org.andengine.c.a.a_2(1.0F, 1.0F, 0.0F, new ShotHandler(this))));
    }

    // Static helpers called from the listener classes.
    static float access$3400(PlayerShip ship) {
        // Resets the counter that takeDamage compares with damageCap, so hits apply again.
        ship.recentDamage = 0.0F;
        return 0.0F;
    }

    static float access$3900(PlayerShip ship) {
        // Gives back the 2 that move() subtracts from baseSpeed.
        return ship.baseSpeed += 2.0F;
    }

    static float access$4100(PlayerShip ship) {
        return ship.transparencyMultiplier -= 0.2F;
    }

    static void access$4400(PlayerShip ship) {
        // Has an effect only while transformed is true; it then stops the body and sets
        // transparencyMultiplier to 0.
        if (ship.transformed) {
            ship.body.setLinearVelocity(0.0F, 0.0F);
            ship.transparencyMultiplier = 0.0F;
        }
    }

    static float access$4500(PlayerShip ship) {
        return ship.transparencyMultiplier += 0.2F;
    }

    static float access$4700(PlayerShip ship) {
        // Restores the constructor default after the setPowerBoost window.
        ship.biasedTravelDistance = 1.0F;
        return 1.0F;
    }

    static float access$4800(PlayerShip ship) {
        // Restores the constructor default after the setDamageBoost window.
        ship.biasedVelocity = 1.0F;
        return 1.0F;
    }

    @Override
    public final void stop() {
        // Must run before initialize builds the second fixture. Example: shipStats.health 150
        // gives hitboxHeight 100, and that fixture then spans 90 in height before the divide by
        // 32.
        this.hitboxWidth = this.torso.V();
        this.hitboxHeight = this.shipStats.health - 50.0F;
    }

    @Override
    public final Vector2 getVelocity() {
        // Returns a point offset from the ship's aa()/ab() by half of torso.V() and half of
        // shipStats.health, not the body's velocity.
        return new Vector2(this.aa()
                + this.torso.V() / 2.0F, this.ab()
                + this.shipStats.health / 2.0F);
    }

    @Override
    public final float getWidth() {
        // Takes the smaller of biasedVelocity and DamageBonus.multiplier, then scales it:
        // biasedVelocity 2, multiplier 1.5 and scaleX 1 give 1.5.
        return (this.biasedVelocity > DamageBonus.multiplier ? DamageBonus.multiplier
                : this.biasedVelocity)
                * this.state.scaleX;
    }

    @Override
    public final float getWeaponBoost() {
        return this.weaponBoost;
    }

    @Override
    public final e getLabel() {
        return this;
    }

    @Override
    public final float[] getPosition2() {
        // Returns the hull's {maxHealth, health} pair, the same values initialize uses as the
        // first fixture's extents.
        return new float[]{this.shipStats.maxHealth,
                this.shipStats.health};
    }

    @Override
    public final Vector2 getPosition() {
        // Offsets the body position by half the hull extents divided by 32: with maxHealth 64 and
        // health 96 it adds 1 and 1.5.
        return new Vector2(this.body.getPosition().x + this.shipStats.maxHealth / 32.0F
                / 2.0F, this.body.getPosition().y + this.shipStats.health / 32.0F / 2.0F);
    }

    public final float getSpeed2() {
        // Example: speedMultiplier 2 is clamped to 1.5, so baseSpeed 10 with scaleY 1 gives 15.
        float v = this.speedMultiplier > 1.5F ? 1.5F : this.speedMultiplier;
        return v * (this.baseSpeed * this.state.scaleY);
    }

    public final int getExperience() {
        // hitCount is the running total that addScore increases.
        return this.state.hitCount;
    }

    public final float getSpeedMultiplier() {
        return this.speedMultiplier;
    }

    public final float getBiasedVelocity() {
        return this.biasedVelocity;
    }

    public final float getBiasedTravelDistance() {
        return this.biasedTravelDistance;
    }

    public final void clearOverlays() {
        // removeOverlay only puts null for keys already present, which does not change the
        // HashMap's structure, so iterating keySet while doing so does not throw. The keys stay in
        // the map with null values.
        for (Pickup overlay : (Set<Pickup>) this.overlayMap.keySet()) {
            this.removeOverlay(overlay);
        }
        this.scene.pendingAnalytics.clear();
    }

    public final boolean isNightMode() {
        return this.nightMode;
    }

    public final void boostScale() {
        this.weaponBoost = 1.25F;
        // Requires currentWeapon to be set, so it is valid only after initialize.
        this.currentWeapon.applyMultiplier();
    }

    public final float getMaxHealth() {
        return (float) this.maxHealth;
    }

    public final float getWidth2() {
        return this.shipStats.maxHealth;
    }

    public final float getHeight() {
        return this.shipStats.health;
    }

    @Override
    public final org.andengine.c.e.a_2 getSprite() {
        return this.currentWeapon;
    }

    @Override
    protected final void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Runs each frame while state.isShielded is set, but no more often than regenDelay allows.
        // With the defaults (delay 1, amount 2) it adds 2 per second. After startRegen(30) the
        // delay is 0 and it adds 0.5 every frame. addShield caps the total at maxHealth, and a
        // ship at 0 health gets nothing.
        if (this.state.isShielded
                && this.scene.elapsedTime > this.nextRegenTime) {
            if (this.health > 0.0F) {
                this.addShield(this.regenInterval);
            }

            this.nextRegenTime = (double) this.scene.elapsedTime
                    + this.regenDelay;
        }

    }

    public final void initialize(float startX, float startY) {
        // The scene's waveManager receives the ship before its body exists.
        this.b_(startX, startY);
        this.spawnX = startX;
        this.spawnY = startY;
        this.scene.waveManager.a(this);
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        // Body coordinates are the ship's aa()/ab() divided by 32, the same factor getPosition
        // uses in reverse.
        def.position.x = this.aa() / 32.0F;
        def.position.y = this.ab() / 32.0F;
        Vector2[] hullVertices = new Vector2[]{
                new Vector2(this.shipStats.maxHealth / 2.0F, 20.0F),
                new Vector2(this.shipStats.maxHealth, this.shipStats.health / 2.0F),
                new Vector2(
                        this.shipStats.maxHealth / 2.0F, this.shipStats.health),
                new Vector2(0.0F, this.shipStats.health / 2.0F)};
        Vector2[] weights = hullVertices;
        int turret = hullVertices.length;

        int collider;
        // Each vertex is shifted down by half the hull height and scaled by 1/32. Example with
        // maxHealth 64 and health 96: (32,20) becomes (1,-0.875), (64,48) becomes (2,0), (32,96)
        // becomes (1,1.5) and (0,48) becomes (0,0).
        for (collider = 0; collider < turret; ++collider) {
            Vector2 vertex = weights[collider];
            vertex.sub(0.0F, this.shipStats.health / 2.0F);
            vertex.div(32.0F);
        }

        this.body = this.world.a(def);
        // The shared ASTEROID_FIXTURE has its shape field overwritten here; createFixture copies
        // the shape into the fixture, which is why the shape can be disposed right after.
        FixtureDef asteroidFixture = GameScene.ASTEROID_FIXTURE;
        PolygonShape shape = new PolygonShape();
        shape.set(hullVertices);
        asteroidFixture.shape = shape;
        this.body.createFixture(asteroidFixture);
        shape.dispose();
        FixtureDef enemyFixture = GameScene.ENEMY_FIXTURE;
        shape = new PolygonShape();
        // stop() must fill hitboxWidth and hitboxHeight before the second diamond is built. Unlike
        // the first, this diamond is not shifted; it spans y from 0 to hitboxHeight - 10.
        this.stop();
        Vector2[] hullBounds = new Vector2[]{new Vector2(this.hitboxWidth / 2.0F, 0.0F),
                new Vector2(this.hitboxWidth,
                        (this.hitboxHeight - 10.0F) / 2.0F),
                new Vector2(
                        this.hitboxWidth / 2.0F, this.hitboxHeight - 10.0F),
                new Vector2(0.0F, (this.hitboxHeight - 10.0F)
                        / 2.0F)};
        int weaponVertex = hullBounds.length;

        for (collider = 0; collider < weaponVertex; ++collider) {
            Vector2 collisionPoint = hullBounds[collider];
            collisionPoint.div(32.0F);
        }

        shape.set(hullBounds);
        enemyFixture.shape = shape;
        this.body.createFixture(enemyFixture);
        this.body.setUserData(this);
        // Overrides the mass Box2D would derive from the fixtures with GameBalance.maxEntities.
        MassData data = new MassData();
        data.mass = this.mass;
        this.body.setMassData(data);
        this.bodyConnector = new PlayerBody(this, this,
                this.body);
        this.world.a(this.bodyConnector);
        this.weapons = new ArrayList();
        Turret startingWeapon = WeaponFactory.createWeapon(
                PlayerWeapon.PISTOL, this);
        startingWeapon.applyMultiplier();
        this.weapons.add(startingWeapon);
        this.equipWeapon(startingWeapon);
        this.currentWeapon.lastFireTime = this.scene.elapsedTime - 10.0F;
        this.currentWeapon.permanent = true;
        this.pistol = this.currentWeapon;
        // Tutorial runs keep only the pistol. Any other level or survival run swaps in the
        // selected weapon, except the non-survival level with index 9, which gets MINE_PLANTER. If
        // the selected weapon is also a pistol, swapWeapon only tops up ammo.
        if (!this.scene.isTutorial) {
            if (this.scene.isSurvival
                    || GameDataManager.getInstance()
                            .getSelectedLevelIndex() != 9) {
                this.swapWeapon(WeaponFactory.createWeapon(GameDataManager
                        .getInstance().getSelectedWeapon(), this));
            } else {
                this.swapWeapon(WeaponFactory.createWeapon(
                        PlayerWeapon.MINE_PLANTER, this));
            }
        }

        Log.v(LOG_TAG, "AMMO "
                + GameDataManager.getInstance().getSettings().ammoMultiplier);
        // Extra ammo equals shotsLeft times the stored multiplier, or times 2 when that multiplier
        // is below 2. Example: 30 shots with multiplier 3 adds 90, and with 1.5 adds 60. Because
        // the multiplier is zeroed on both branches, a later initialize (for example from revive)
        // takes the doubling branch.
        if (GameDataManager.getInstance().getSettings().ammoMultiplier < 2.0F) {
            this.currentWeapon.forceAddAmmo(2 * this.currentWeapon.getShotsLeft());
            GameDataManager.getInstance().getSettings().ammoMultiplier = 0.0F;
        } else {
            this.currentWeapon.forceAddAmmo((int) ((float) this.currentWeapon
                    .getShotsLeft() * GameDataManager.getInstance()
                    .getSettings().ammoMultiplier));
            GameDataManager.getInstance().getSettings().ammoMultiplier = 0.0F;
        }

    }

    public final void startRegen(int ticks) {
        // A delay of 0 lets the per-frame update apply the amount on every frame. Example: ticks
        // 60 gives 1 health per frame.
        this.regenDelay = 0.0D;
        this.regenInterval = (float) ticks / 60.0F;
        this.nextRegenTime = 0.0D;
        this.state.isShielded = true;
    }

    public final void setMoveDirection(Vector2 direction) {
        // A zero vector only sets idle and keeps the previous direction. Otherwise the caller's
        // Vector2 itself is stored and scaled in place by scaleY, since Vector2.mul changes the
        // vector it is called on.
        if (direction.x == 0.0F && direction.y == 0.0F) {
            this.idle = true;
        } else {
            this.moveDirection = direction;
            this.moveDirection.mul(this.state.scaleY);
            this.idle = false;
        }

    }

    public final void removeOverlay(Pickup overlay) {
        Enemy attached = (Enemy) this.overlayMap.get(overlay);
        // Missing or already-null entries are ignored, so a second call for the same key does
        // nothing.
        if (attached != null) {
            attached.onDeactivated();
            this.overlayMap.put(overlay, null);
        }

    }

    public final void swapWeapon(Turret weapon) {
        // For a different weapon type, surplus ammo carries over: ammo 45 with magazine 30 gives a
        // ratio of 0.5, so a new weapon with magazine 20 gets 10 extra. For the same type the
        // incoming object is not equipped and adds a quarter of its ammo to the current weapon, at
        // least 1: ammo 10 adds 2, and ammo 3 adds 1.
        if (this.currentWeapon.getWeapon() != weapon.getWeapon()) {
            weapon.destroyed = true;
            if (this.currentWeapon.getAmmo() > this.currentWeapon
                    .getMagazineSize()) {
                weapon.forceAddAmmo((int) (this.getAmmoRatio() * (float) weapon.getMagazineSize()));
            }

            this.equipWeapon(weapon);
        } else {
            int amount = weapon.getAmmo() / 4;
            this.currentWeapon.addAmmo(amount > 0 ? amount : 1);
        }

    }

    public final void attachModifier(Enemy enemy) {
        // Any enemy already held under the same bonus type is deactivated first, so each type maps
        // to at most one active entry.
        this.removeOverlay(enemy.getBonusType());
        this.overlayMap.put(enemy.getBonusType(), enemy);
        enemy.onActivated();
        if (!(enemy instanceof RandomGunPickup)) {
            this.addGlowEffect(this.head);
            this.addGlowEffect(this.torso);
            this.addGlowEffect(this.leftGun);
            this.addGlowEffect(this.rightGun);
        }

        // The weapon glows only when its aJ() exceeds 2 and is treated as an EnemySprite.
        if (this.currentWeapon != null
                && this.currentWeapon.aJ() > 2) {
            this.addGlowEffect((EnemySprite) this.currentWeapon);
        }

    }

    public final synchronized void onEnemyKilled(BaseEnemy2 enemy) {
        // Each kill adds the enemy's getDamage() as score and restarts the combo window. Every
        // kill after the second within the window repeats the animation and hideBars.
        this.addScore(enemy.getDamage());
        this.lastHitTime = (double) this.scene.elapsedTime;
        ++this.comboCount;
        if (this.comboCount > this.comboThreshold) {
            this.setAnimation(1);
            this.scene.hideBars();
        }

    }

    public final synchronized void addScore(int points) {
        this.state.hitCount += points;
        // A level-up happens when the index UpgradeManager.indexFor gives for the new total equals
        // missCount + 1. It then raises missCount and killCount and restores health: all of
        // maxHealth while state.isDead is set, otherwise 30 %, for example 30 of 100, capped by
        // addShield.
        boolean flag = this.state.missCount + 1 == UpgradeManager
                .indexFor(this.state.hitCount) ? true : false;
        if (flag) {
            ++this.state.missCount;
            ++this.state.killCount;
            this.scene.hideGrenadeButton();
            this.scene.enableAbilities();
            if (this.state.isDead) {
                this.addShield((float) this.maxHealth);
            } else {
                this.addShield((float) this.maxHealth * 0.3F);
            }
        }

    }

    public final void setNightMode(boolean night) {
        this.nightMode = night;
        // The null checks let this run before initialize has equipped a weapon.
        if (this.head != null) {
            applyDimming(this.head, night);
        }

        if (this.torso != null) {
            applyDimming(this.torso, night);
        }

        if (this.leftGun != null) {
            applyDimming(this.leftGun, night);
        }

        if (this.rightGun != null) {
            applyDimming(this.rightGun, night);
        }

        if (this.currentWeapon != null) {
            applyDimming(this.currentWeapon, night);
        }

    }

    public final void updateWeapon(float deltaTime) {
        this.currentWeapon.setAngle(deltaTime);
    }

    public final void setAnimation(int type) {
        // Type 0 picks value 3 or 4 at random and type 1 uses 5. Type 2 uses 6, but only while the
        // head's aI() is 0, and otherwise returns without changes. Any other type uses 0.
        // ResetHandler runs one second later.
        int frame = 0;
        switch (type) {
        case 0:
            frame = this.random.nextBoolean() ? 3 : 4;
            break;
        case 1:
            frame = 5;
            break;
        case 2:
            if (this.head.aI() != 0) {
                return;
            }

            frame = 6;
        }

        this.head.ap();
        this.head.c(frame);
        this.head.a(new org.andengine.b.b.b.b_2(
                1.0F, new ResetHandler(this)));
    }

    public final void addShield(float amount) {
        // Only the upper bound is enforced, so negative amounts can take health below 0 without
        // triggering die().
        this.health += amount;
        if (this.health > (float) this.maxHealth) {
            this.health = (float) this.maxHealth;
        }

    }

    public final void addCoins(int coins) {
        GameDataManager.getInstance().getSettings().coins += coins;
        this.coinsCollected += coins;
    }

    public final float getBottomY() {
        return this.ab() + this.head.ab();
    }

    public final void takeDamage(float damage) {
        // Hits are ignored after death and while invulnerable. The weapon gets smoke only when its
        // aJ() exceeds 1.
        if (this.isAlive && !this.invulnerable) {
            this.setAnimation(0);
            if (this.head != null) {
                addSmokeEffect(this.head);
            }

            if (this.torso != null) {
                addSmokeEffect(this.torso);
            }

            if (this.leftGun != null) {
                addSmokeEffect(this.leftGun);
            }

            if (this.rightGun != null) {
                addSmokeEffect(this.rightGun);
            }

            if (this.currentWeapon != null
                    && this.currentWeapon.aJ() > 1) {
                addSmokeEffect((EnemySprite) this.currentWeapon);
            }

            TimedEffect effect = (TimedEffect) this.scene.cardPoolTwo
                    .a(EffectType.BLOOD_MARK.ordinal());
            // The mark lands near the hull's horizontal middle with a random shift from -50 to 49,
            // at a scale from 0.5 to 1.5; ResultCallback runs 0.5 s later.
            effect.show(
                    this.aa() + this.shipStats.maxHealth / 2.0F
                            - effect.V() / 2.0F
                            + (float) GalaxyReconApp.getInstance().random
                                    .nextInt(100) - 50.0F,
                    this.getBottomY() + this.shipStats.health - effect.ac()
                            - (float) GalaxyReconApp.getInstance().random
                                    .nextInt(50), GalaxyReconApp.getInstance().random
                            .nextFloat() + 0.5F, this.scene.shieldSprite);
            this.bloodMarkTimer = new IntervalTimer(0.5F,
                    new ResultCallback(this, effect));
            effect.a(this.bloodMarkTimer);
            effect = (TimedEffect) this.scene.cardPoolTwo
                    .a(EffectType.BLOOD_EXPLOSION.ordinal());
            float[] position = new float[2];
            // Random.nextInt needs a positive bound, so torso.V() and shipStats.health must each
            // be at least 4. Example: V() of 64 gives an x offset from -8 to 7.
            float offsetX = (float) this.random.nextInt((int) this.torso.V()
                    / 4) - this.torso.V() / 8.0F;
            float offsetY = (float) this.random.nextInt((int) this.shipStats.health / 4)
                    - this.shipStats.health / 8.0F;
            float scale = this.random.nextFloat() + 0.8F;
            position[0] = this.g_();
            position[1] = this.ad();
            effect.playAt(offsetX + position[0], position[1] + offsetY, scale, this);
            ResourceManager.getInstance().gameModel.a(5.0F);
            AudioManager.getInstance().playPlayerVoice();
            // Each point of shipStats.weaponId removes 1 %: weaponId 10 turns a 20-damage hit into
            // 18.
            float damageTaken = (float) ((double) damage * (1.0D - (double) this.shipStats.weaponId * 0.01D));
            // Damage is only applied until the accumulated amount reaches the cap.
            if (this.recentDamage < this.damageCap) {
                // The cap is checked before adding, so the last hit counts in full. Example:
                // recentDamage 60 plus an 18-damage hit reaches 78; later hits are skipped until
                // access$3400 resets it.
                this.recentDamage += damageTaken;
                this.health -= damageTaken;
            }

            if (this.health <= 0.0F) {
                this.die();
            }

        }
    }

    public final void addKills(int kills) {
        GameDataManager.getInstance().getSettings().kills += kills;
        this.killsCollected += kills;
    }

    public final void setAttackBoost() {
        this.attackBoost = 1.5F;
    }

    public final void setFireRate(float fireRate) {
        this.state.scaleX = fireRate;
    }

    public final void setSpeedScale(float speedScale) {
        this.state.scaleY = speedScale;
    }

    public final void revive() {
        // Revival builds a fresh ship with a new hull and weapons while keeping the same ShipState
        // object, so score and level carry over. This ship is passed to d() and RestoreRunnable is
        // queued on the engine before the new ship is initialized at the checkpoint or saved spawn
        // point. The scene and camera are then pointed at the new ship.
        GameDataManager.getInstance().consumeUpgrade(Consumable.REVIVE);
        PlayerShip ship = new PlayerShip();
        float[] spawn;
        if (this.scene.level.checkpoint == null) {
            spawn = new float[]{this.spawnX, this.spawnY};
        } else {
            spawn = this.scene.level.checkpoint.getSpawnPoint();
        }

        ship.state = this.state;
        this.d();
        ResourceManager.getInstance().engine
                .a(new RestoreRunnable(this));
        ship.initialize(spawn[0], spawn[1]);
        this.scene.setPlayerData(ship);
        this.scene.camera.a(ship);
        this.scene.stopRound();
    }

    public final void setSpeedMultiplier(float multiplier) {
        this.speedMultiplier = multiplier;
    }

    public final float getWeaponRange() {
        return this.currentWeapon.s_();
    }

    /**
     * Each call stores a fresh 10-second timer in powerBoostTimer and hands the previous one to
     * engine.b first. biasedTravelDistance takes the new value at once; for example, boost 2
     * doubles getFireRate.
     */
    public final void setPowerBoost(float boost) {
        ResourceManager.getInstance().engine
                .b(this.powerBoostTimer);
        this.biasedTravelDistance = boost;
        this.powerBoostTimer = new org.andengine.b.b.b.b_2(
                10.0F, true, new PowerHandler(this));
        ResourceManager.getInstance().engine
                .a(this.powerBoostTimer);
    }

    public final Turret getCurrentWeapon() {
        return this.currentWeapon;
    }

    /**
     * Follows the same pattern as setPowerBoost, but for biasedVelocity with DamageLogHandler.
     */
    public final void setDamageBoost(float boost) {
        ResourceManager.getInstance().engine
                .b(this.damageBoostTimer);
        Log.v(FearBonus.TAG, "before daamge was " + this.biasedVelocity);
        this.biasedVelocity = boost;
        this.damageBoostTimer = new org.andengine.b.b.b.b_2(
                10.0F, true, new DamageLogHandler(this));
        ResourceManager.getInstance().engine
                .a(this.damageBoostTimer);
    }

    public final float getAmmoRatio() {
        // Returns the share of ammo beyond one magazine, and always 0 for the pistol: 45 ammo with
        // a 30 magazine gives 0.5, and exactly one magazine gives 0.
        return this.currentWeapon.getWeapon() != PlayerWeapon.PISTOL ? ((float) this.currentWeapon
                .getAmmo() - (float) this.currentWeapon.getMagazineSize())
                / (float) this.currentWeapon.getMagazineSize()
                : 0.0F;
    }

    public final void attachSideGuns() {
        // Replaces the guns' current motion with the repeating paths from createMovePath.
        this.leftGun.ar();
        this.rightGun.ar();
        this.leftGun.a(this.createMovePath(this.leftGun, true));
        this.rightGun.a(this.createMovePath(this.rightGun, false));
    }

    public final void resetSideGuns() {
        this.leftGun.ar();
        this.rightGun.ar();
        // Moves each gun's ab() back to its mount's stored Y over speed (0.2 s), keeping its aa().
        this.leftGun.a(new org.andengine.c.a.j(this.speed,
                this.leftGun.aa(), this.leftGun.aa(),
                this.leftGun.ab(), this.shipStats.leftMount.getY()));
        this.rightGun.a(new org.andengine.c.a.j(this.speed,
                this.rightGun.aa(), this.rightGun.aa(),
                this.rightGun.ab(), this.shipStats.rightMount.getY()));
    }

    public final void reloadWeapon() {
        // An empty non-pistol weapon gives way to the kept pistol through equipWeapon, which also
        // calls onDepleted on it. Otherwise, including an empty pistol, the current weapon tries
        // to fire.
        if (this.currentWeapon != this.pistol
                && this.currentWeapon.getAmmo() <= 0) {
            this.equipWeapon(this.pistol);
        } else {
            this.currentWeapon.tryFire();
        }

    }

    @Override
    public final float getSpeed() {
        // Returns current health, not a speed.
        return this.health;
    }

    public final float getHealthRatio() {
        return this.health / (float) this.maxHealth;
    }

    public final float getLevelProgress() {
        // Fraction of the way from the current level's threshold to the next. Example: thresholds
        // 100 and 250 with hitCount 160 give 60 / 150 = 0.4.
        return (float) (this.state.hitCount - UpgradeManager
                .thresholdFor(this.state.missCount))
                / (float) (UpgradeManager.thresholdFor(this.state.missCount + 1) - UpgradeManager
                        .thresholdFor(this.state.missCount));
    }

    public final void checkComboReset() {
        // Must be polled. Once comboWindow has passed since the last kill, a combo above the
        // threshold pays 25 per kill (4 kills give 100, which may trigger a level-up through
        // addScore) and adds the kills to the level's comboKills. The count always restarts at 0.
        if ((double) this.scene.elapsedTime - this.lastHitTime > (double) this.comboWindow) {
            if (this.comboCount > this.comboThreshold) {
                this.addScore(25
                        * this.comboCount);
                this.scene.level.comboKills += this.comboCount;
            }

            this.comboCount = 0;
        }

    }

    public final void setSecondaryBoost() {
        this.secondaryBoost = 1.5F;
    }

    public final void resetWeapon() {
        this.currentWeapon.resetEnergy();
        this.currentWeapon.onDepleted();
    }

    public final void useStimpack() {
        // Health is added only when the stimpack consumable is actually used up.
        if (GameDataManager.getInstance().consumeUpgrade(Consumable.STIMPACK)) {
            this.addShield((float) stimpackAmount);
        }

    }

    @Override
    public final boolean isMoving() {
        return this.isAlive;
    }

    public final void refreshEffects() {
        // The earlier sway, xFactor and pulse modifiers are passed to torso.b before the new 7 s
        // pulse chain is stored. That chain runs 1 s FadeUpStarter, 5 s PauseToggleHandler, then 1
        // s FadeDownStarter, and a spark chain of the same length starts on each part.
        this.torso.b(this.swaySustainer);
        this.torso.b(this.xFactor);
        this.torso.b(this.pulseModifier);
        EnemySprite target = this.torso;
        org.andengine.c.a.b_2 glowPulse = new org.andengine.c.a.b_2(1.0F, new FadeUpStarter(this));
        org.andengine.c.a.b_2 pause = new org.andengine.c.a.b_2(5.0F, new PauseToggleHandler(this));
        org.andengine.c.a.b_2 glowPulse2 = new org.andengine.c.a.b_2(1.0F, new FadeDownStarter(this));
        this.pulseModifier = new org.andengine.c.a.p(glowPulse, pause, glowPulse2);
        target.a(this.pulseModifier);
        if (this.head != null) {
            this.addSparkEffect(this.head);
        }

        if (this.torso != null) {
            this.addSparkEffect(this.torso);
        }

        if (this.leftGun != null) {
            this.addSparkEffect(this.leftGun);
        }

        if (this.rightGun != null) {
            this.addSparkEffect(this.rightGun);
        }

        if (this.currentWeapon != null) {
            this.addSparkEffect(this.currentWeapon);
        }

    }

    @Override
    public final void move() {
        // The slowed flag makes the slowdown apply once: baseSpeed drops by 2 and a glow sprite is
        // centred horizontally on the hull. DelayedFinish receives that sprite three seconds
        // later.
        if (!this.slowed) {
            this.slowed = true;
            this.baseSpeed -= 2.0F;
            org.andengine.opengl.c.c.c region = ResourceManager.getInstance().glowRegion;
            e base = new e(
                    this.shipStats.maxHealth / 2.0F - region.b() / 2.0F,
                    this.shipStats.health / 2.0F - region.c(), region,
                    this.aA());
            this.a((org.andengine.c.c_2) base);
            this.a(new org.andengine.b.b.b.b_2(
                    3.0F, new DelayedFinish(this, base)));
        }

    }

    @Override
    public final float getFireRate() {
        // speedFactor from the shared state, scaled by the power boost.
        return this.state.speedFactor * this.biasedTravelDistance;
    }

    public final void resetState() {
        ShipState.access$2700(this.state);
    }

    @Override
    public final e getBody() {
        // Returns the torso sprite, not the Box2D body.
        return this.torso;
    }
}
