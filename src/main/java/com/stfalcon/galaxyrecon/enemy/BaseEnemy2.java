/*
 * Builds and runs an abstract enemy made of up to seven optional sprite parts, a Box2D body, a
 * health bar and an edge indicator for when it is off-screen. initialize rebuilds the whole enemy
 * for reuse: it clears the flags and restores health, lets the subclass build its parts through
 * initSprites, creates the body with two diamond fixtures and sets random, which the debris and
 * part-dropping code draws from. takeDamage and consumeCharge do nothing until activate has set
 * activated, and update clears that flag again while handing the burn effect back to cardPoolTwo.
 * takeDamage drives the hit, burn, blood and part-drop effects and calls die once health falls
 * below 1, and the moving flag makes die run at most once per life. findTarget, called from
 * activate, setTargeting and dropRandomPart, picks a Mover among X()'s children according to the
 * targeting flag.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.R;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.IntervalTimer;
import com.stfalcon.galaxyrecon.base.ShakingCamera;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.entity.Updatable;
import com.stfalcon.galaxyrecon.bonus.BonusType;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.entity.effect.EffectType;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;

import java.util.HashMap;
import java.util.Random;

import org.andengine.c.c_2;

/**
 * Implements Mover, which lets other enemies keep it in targetMover through findTarget.
 */
public abstract class BaseEnemy2 extends BaseEnemy implements Mover {
    private static final String logTag = "GalaxyRecon_" + BaseEnemy2.class.getName();

    /**
     * Taken from GameScene.attachCamera when the object is built. It is declared before spawnTime,
     * so the field initializer there can already read scene.elapsedTime.
     */
    protected
    GameScene scene = GameScene.attachCamera();
    protected EnemySprite pairRight;
    protected EnemySprite pairLeft;
    protected EnemySprite frontPart;
    protected EnemySprite backPart;
    protected EnemySprite primarySprite;
    protected EnemySprite centerPart;
    /**
     * Handled apart from the six EnemySprite parts: removeSprites only calls d() on it, and the
     * pulse, damage and overlay loops leave it out.
     */
    protected org.andengine.c.e.e blastSprite;
    /**
     * initialize divides these by 32 right after calling computeHitboxSize, then uses them to size
     * the second fixture.
     */
    protected float partHeight;
    protected float partWidth;

    /**
     * getDamage returns this value unchanged; takeDamage works from its own parameter, not from
     * this field.
     */
    protected int damage = 35;
    public int coinDrop = 10;
    public int scoreValue = 30;
    public int dropChance = 2;
    public int xpValue = 12;
    public int shotDelay = 15;
    public int spawnWeight = 1;

    public boolean activated;
    /**
     * die clears this on its first call so death handling runs only once; when targeting,
     * findTarget also skips enemies that have it false.
     */
    boolean moving = true;
    protected Body body;
    protected Random random;
    protected float pairLeftX;
    protected float pairLeftY;
    protected float pairRightX;
    protected float pairRightY;
    protected float frontX;
    protected float frontY;
    protected float backX;
    protected float backY;
    protected org.andengine.c.b.a_2 healthBar;

    public boolean targeting;
    float hitCooldown = 0;
    int spawnDelay = 5;
    public boolean dummyFlag;
    public boolean fearActive;
    public SwarmSpawner spawner;
    int hitStep = 2;
    public boolean aiActive = true;
    protected boolean partDropped;
    /**
     * Each dropped part lowers burnLevel by a third of this value, truncated to int.
     */
    protected float armor;
    protected boolean burning;
    protected org.andengine.c.e.e bonusSprite;
    public Updatable updateTarget;
    public float scaleFactor;

    org.andengine.c.e.e edgeIndicator;
    private org.andengine.c.e.e healthFill;
    private org.andengine.c.e.e healthBackground;
    protected float scale = 1;
    protected boolean showHealth = false;
    protected int tier;

    /**
     * Built afresh by each initialize, so values changed during one life do not carry over into
     * the next.
     */
    public HashMap ammoByWeapon = null;
    /**
     * When true, consumeCharge returns 0 and haltIfStopped zeroes the body velocity and
     * speedScale; initialize clears it.
     */
    protected boolean stopped = false;
    float speedScale = 1;
    protected boolean bleeds = true;
    protected BonusType currentBonus = null;

    /**
     * resetCooldownEffect passes these to centerPart.b before it adds its new sequence. The timer
     * in move is a local variable with the same name as this field.
     */
    org.andengine.b.b.b.b_2 attackTimer;
    org.andengine.b.b.b.b_2 moveTimer;
    private org.andengine.c.a.p cooldownModifier;
    /**
     * Set by move and cleared by clearBlinking; while it is true, further move calls do nothing.
     */
    boolean blinking;

    protected Mover targetMover;
    org.andengine.d.a.a.e physicsWorld;
    protected float width;
    protected float height;

    /**
     * Returned by consumeCharge, which needs it above 1; takeDamage starts a burn only while it is
     * above 0. dropRandomPart lowers it, and initialize does not restore it, so a reused enemy
     * keeps the reduced value.
     */
    private int burnLevel;
    /**
     * Applied through MassData in initialize. Only the mass member is set there; the other
     * MassData members keep their defaults.
     */
    private int mass;
    /**
     * Minimum gap in scene.elapsedTime between two non-zero results of consumeCharge.
     */
    protected float tickInterval;
    /**
     * Copied into stunTimer on every initialize; move then subtracts 2 from stunTimer for each
     * stun.
     */
    private float stunDuration;
    /**
     * Read once at construction from scene.elapsedTime; initialize does not refresh it.
     */
    public float spawnTime = scene.elapsedTime;
    /**
     * Can go negative, because takeDamage subtracts the full damage; updateHealthBar clamps the
     * drawn fill at zero.
     */
    protected float health;
    protected int maxHealth;

    /**
     * Stores the per-type tuning values and takes physicsWorld from scene. No body or sprite
     * exists until initialize runs.
     */
    protected BaseEnemy2(float width, float height, int maxHealth, int burnLevel, int mass, float tickInterval, float stunDuration) {
        super(ResourceManager.getInstance().enemyTexture, ResourceManager.getInstance().vertexBufferManager);
        this.maxHealth = maxHealth;
        this.physicsWorld = scene.getPhysicsWorld();
        this.width = width;
        this.height = height;
        this.burnLevel = burnLevel;
        this.mass = mass;
        this.tickInterval = tickInterval;
        this.stunDuration = stunDuration;
    }

    /**
     * Picks the other end of the 0 to 1 range from the sprite's current ah() value: 0 gives a
     * target of 1, and any other value, even 0.4, gives 0. The modifier is built with 0.1 and
     * these two values and is returned without being attached.
     */
    protected static org.andengine.c.a.a_2 createFadeEffect(org.andengine.c.e.e sprite) {
        float target = sprite.ah() == 0 ? 1 : 0;
        org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(0.1f, sprite.ah(), target);
        return modifier;
    }

    // Shows this enemy only while it lies inside the scene camera's view.
    static void updateVisibility(BaseEnemy2 enemy) {
        enemy.c(isInsideRect(enemy.scene.camera, enemy.aa(), enemy.ab(), enemy.width, enemy.height));
    }

    /**
     * Casts each value to int before asking the camera, so fractions are dropped toward zero: 10.9
     * becomes 10 and -0.5 becomes 0.
     */
    public static boolean isInsideRect(ShakingCamera camera, float x, float y, float width, float height) {
        return camera.isRectVisible((int) x, (int) y, (int) width, (int) height);
    }

    /**
     * Only FEAR_BONUS and CHAOS_BONUS have a texture. Any other bonus returns after d() has
     * already been called on the previous bonusSprite, and currentBonus stays as it was. For the
     * two handled bonuses, x is width / 2 minus half of the region's b(), so width 64 and b() 32
     * give 16, and y is minus the region's c().
     */
    private void showBonus(BonusType bonus) {
        if (bonusSprite != null) bonusSprite.d();
        org.andengine.opengl.c.c.c texture;
        switch (bonus) {
            case FEAR_BONUS:
                texture = ResourceManager.getInstance().fearBonusTexture;
                break;
            case CHAOS_BONUS:
                texture = ResourceManager.getInstance().chaosBonusTexture;
                break;
            default:
                return;
        }
        bonusSprite = new org.andengine.c.e.e(width / 2 - texture.b() / 2,
                -texture.c(),
                texture,
                aA());
        bonusSprite.p(0.5f);
        a((c_2) bonusSprite);
        // Recorded so that stopBonus acts only on the bonus shown last.
        currentBonus = bonus;
    }

    /**
     * Skips null parts, so it works with whichever parts a subclass created.
     */
    private static void resetSprite(org.andengine.c.e.e sprite) {
        if (sprite != null) {
            sprite.ap();
            sprite.ar();
            sprite.am();
            sprite.k_();
            sprite.r(1);
            sprite.c(true);
        }
    }

    /**
     * Uses the part's cached pulseOverlay when it is set, or else a new sprite from region a(2) of
     * the part's aH(). The sprite copies the part's aD() and aE() values and gets the
     * createFadeEffect modifier wrapped in an h modifier with 10 and a MoveEndListener.
     */
    private void pulseSprite(EnemySprite sprite) {

        org.andengine.c.e.e leftSprite = sprite.pulseOverlay;

        if (leftSprite == null)
            leftSprite = new org.andengine.c.e.e(0, 0, sprite.aH().a(2), ResourceManager
                    .getInstance().vertexBufferManager);
        sprite.a((c_2) leftSprite);

        leftSprite.a(sprite.aD(), sprite.aE());

        MoveEndListener listener = new MoveEndListener(this, leftSprite);
        org.andengine.c.a.a_2 modifier = createFadeEffect(leftSprite);
        org.andengine.c.a.h modifier1 = new org.andengine.c.a.h(modifier, 10, listener);
        leftSprite.a(modifier1);
    }

    // Places the edge indicator on the screen border nearest to this enemy while it is off-screen.
    static void updateEdgeIndicator(BaseEnemy2 enemy) {
        // x starts at 0 because the right-edge branch assigns it only when the enemy is not above
        // the camera. In that case the indicator ends up at y 0.
        float x = 0.0F;
        ShakingCamera camera = ResourceManager.getInstance().camera;
        if (!isInsideRect(camera, enemy.aa(), enemy.ab(), enemy.width, enemy.height)) {
            float y;
            // Left of the view: y is 0 above the camera and the camera height minus the
            // indicator's ac() below it. Otherwise y is ab() relative to getYMin plus half of the
            // enemy's ac(), so getYMin 100, ab() 300 and ac() 40 give 220. Rotation is 270.
            if (enemy.aa() < camera.getXMin()) {
                y = enemy.ab() < camera.getYMin() ? 0.0F
                        : enemy.ab() > camera.getYMax() ? camera.getHeight() - enemy.edgeIndicator.ac()
                        : enemy.ab() - camera.getYMin() + enemy.ac() * 0.5F;
                enemy.edgeIndicator.m(270.0F);
            } else if (enemy.aa() > camera.getXMax()) {
                // Right of the view: the same vertical rule is computed into x and then moved into
                // y, and x becomes the camera width minus the indicator's V(). Rotation is 90.
                float rightX = camera.getWidth() - enemy.edgeIndicator.V();
                if (!(enemy.ab() < camera.getYMin())) {
                    if (enemy.ab() > camera.getYMax()) {
                        x = camera.getHeight() - enemy.edgeIndicator.ac();
                    } else {
                        x = enemy.ab() - camera.getYMin() + enemy.ac() * 0.5F;
                    }
                }
                enemy.edgeIndicator.m(90.0F);
                y = x;
                x = rightX;
            } else {
                // Horizontally inside the view: x is aa() relative to getXMin plus half of V().
                // Above the view gives y 0 and rotation 0, below gives the bottom edge and
                // rotation 180, and the last case leaves the rotation unchanged.
                x = enemy.aa() - camera.getXMin() + enemy.V() * 0.5F;
                if (enemy.ab() < camera.getYMin()) {
                    enemy.edgeIndicator.m(0.0F);
                    y = 0.0F;
                } else if (enemy.ab() > camera.getYMax()) {
                    y = camera.getHeight() - enemy.edgeIndicator.ac();
                    enemy.edgeIndicator.m(180.0F);
                } else {
                    y = camera.getHeight() - camera.getYMin() + enemy.ac() * 0.5F;
                }
            }
            // The indicator is passed to scene.indicatorLayer only while its X() is null. Once the
            // enemy is back in view, d() is called on it only if X() is non-null.
            enemy.edgeIndicator.b_(x, y);
            if (enemy.edgeIndicator.X() == null) {
                enemy.scene.indicatorLayer.a(enemy.edgeIndicator);
            }
        } else if (enemy.edgeIndicator.X() != null) {
            enemy.edgeIndicator.d();
        }
    }

    /**
     * Uses the part's cached hitFlash, or a new sprite from region a(1) of aH(), and passes it to
     * the part only while its W() is false. It then starts a modifier built with 0.2, 1 and 0
     * whose ExplodeEndListener gets this enemy and the overlay. applyDamageEffects calls this for
     * each present part on every accepted hit.
     */
    private void fadeSpriteIn(EnemySprite sprite) {
        org.andengine.c.e.e shadowSprite = sprite.hitFlash;
        if (shadowSprite == null)
            shadowSprite = new org.andengine.c.e.e(0, 0, sprite.aH().a(1), ResourceManager
                    .getInstance().vertexBufferManager);
        shadowSprite.a(sprite.aD(), sprite.aE());
        if (!shadowSprite.W()) sprite.a((c_2) shadowSprite);

        ExplodeEndListener listener = new ExplodeEndListener(this, shadowSprite);
        org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(0.2f,
                1,
                0, listener);
        shadowSprite.a(modifier);
    }

    // Drops the reference to the burn effect; always returns null.
    static TimedEffect clearBurnEffect(BaseEnemy2 enemy) {
        enemy.burnEffect = null;
        return null;
    }

    /**
     * Does nothing unless stopped is set; then it zeroes the body's linear velocity and
     * speedScale, so the body must already exist from initialize.
     */
    static void haltIfStopped(BaseEnemy2 enemy) {
        if (enemy.stopped) {
            enemy.body.setLinearVelocity(0.0F, 0.0F);
            enemy.speedScale = 0.0F;
        }
    }

    // Ends the stun state; always returns false.
    static boolean clearBlinking(BaseEnemy2 enemy) {
        enemy.blinking = false;
        return false;
    }

    /**
     * Calls d() on the old indicator and builds a new one every time, using targetIndicatorTexture
     * while targeting and indicatorTexture otherwise. initialize and setTargeting call it, so the
     * texture follows the targeting flag.
     */
    private void refreshSprite() {
        if (edgeIndicator != null) edgeIndicator.d();
        org.andengine.opengl.c.c.d indicatorTextureRegion = targeting ? ResourceManager.getInstance().targetIndicatorTexture : ResourceManager.getInstance().indicatorTexture;
        edgeIndicator = new org.andengine.c.e.e(0, 0, indicatorTextureRegion, aA());// shown on the screen edge while this enemy is off-screen
    }

    /**
     * Runs resetSprite on all seven part fields; both update and initialize call it before the
     * parts are reused.
     */
    private void resetSprites() {
        resetSprite(primarySprite);
        resetSprite(this.pairRight);
        resetSprite(this.pairLeft);
        resetSprite(this.backPart);
        resetSprite(this.frontPart);
        resetSprite(blastSprite);
        resetSprite(centerPart);
    }

    @Override
    public final Vector2 getVelocity() {
        return new Vector2((aa() + width / 2),
                (ab() + height / 2));
    }

    /**
     * Adds half the pixel size, divided by the same 32 used for the body, to the body position:
     * width 64 and height 32 add 1 and 0.5.
     */
    @Override
    public final Vector2 getPosition() {
        return new Vector2(body.getPosition().x + (width / 32.0F / 2),
                body.getPosition().y + (height / 32.0F / 2));
    }

    /**
     * Acts once per life; later calls are ignored until update or initialize clears activated.
     * findTarget runs before the onActivated hook, so an override can already read targetMover.
     */
    protected void activate() {
        if (!activated) {
            activated = true;
            findTarget();
            onActivated();
        }
    }

    public final int getTier() {
        return tier;
    }

    protected void onActivated() {
    }

    /**
     * Only updates while the player is firing, showHealth is set or this enemy is targeting;
     * otherwise the bar is left as it was. health is a float, so the division is a float division:
     * background V() 100, health 25 and maxHealth 100 give 25, and a health of -10 gives a
     * negative length, which is clamped to 0.
     */
    public final void updateHealthBar() {
        if (scene.getPlayer().state.firing || showHealth || targeting) {
            healthBar.c(true);

            float fillLength = healthBackground.V() * (health / maxHealth);
            if (fillLength < 0)
                healthFill.s(0);
            else
                healthFill.s(fillLength);
        }
    }

    /**
     * Takes a DIE_ENEMY effect from cardPoolTwo by its ordinal and centres it on the enemy using
     * its V() and ac(). It passes scale and scene.shieldSprite to attachTo, sets e() from a random
     * boolean and registers a SpawnEndListener with 60.
     */
    protected void spawnDeathEffect() {
        TimedEffect effect = (TimedEffect) scene.cardPoolTwo.a(EffectType.DIE_ENEMY
                .ordinal());
        effect.attachTo(aa() + width / 2
                        - effect.V() / 2,
                ab() + height / 2
                        - effect.ac() / 2, scale,
                scene.shieldSprite);

        effect.e(GalaxyReconApp.getInstance().random.nextBoolean());
        effect.a(60L, new SpawnEndListener(this, effect));
    }
    /**
     * Used only by consumeCharge. initialize sets lastTick to 0, so the first charge after
     * spawning comes as soon as elapsedTime exceeds tickInterval.
     */
    private float now;
    private float lastTick;

    /**
     * Returns burnLevel at most once per tickInterval and 0 otherwise, and also 0 while the enemy
     * is inactive or stopped or has a burnLevel of 1 or less. Example with tickInterval 2: at
     * elapsedTime 5 with lastTick 0 it returns burnLevel and stores 5, at 6 it returns 0, and at
     * 7.1 it returns burnLevel again. The onHit hook runs only on the calls that return a value.
     */
    public final int consumeCharge() {
        now = scene.elapsedTime;
        if (now - lastTick > tickInterval && activated && !stopped && burnLevel > 1) {
            lastTick = now;
            onHit();
            return burnLevel;
        }
        return 0;
    }

    public final int getDamage() {
        return damage;
    }

    protected abstract void initSprites();

    public final void deactivateAi() {
        aiActive = false;
    }

    /**
     * centerPart must exist, because it is used without a null check. The two timers and the old
     * cooldownModifier go to centerPart.b. A new three-step sequence of 1, 5 and 1, with
     * BlinkStartListener, StunListener and RegenStartListener, is then stored and added.
     * Afterwards detachSpriteParts runs showOverlay on every present part.
     */
    public final void resetCooldownEffect() {
        centerPart.b(moveTimer);
        centerPart.b(attackTimer);
        centerPart.b(cooldownModifier);
        cooldownModifier = new org.andengine.c.a.p(
                new org.andengine.c.a.b_2(1, new BlinkStartListener(this)),
                new org.andengine.c.a.b_2(5, new StunListener(this)),
                new org.andengine.c.a.b_2(1, new RegenStartListener(this)));
        centerPart.a(cooldownModifier);
        detachSpriteParts();
    }

    /**
     * Must run before any other use of a pooled enemy, because body, random, the health bar and
     * ammoByWeapon are all created here. Flags and health are reset first, then resetSprites, then
     * the subclass's initSprites, so the later steps see the freshly built parts.
     */
    public void initialize(float x, float y) {
        speedScale = 1;
        spawner = null;
        updateTarget = null;
        b_(x, y);
        am();
        targeting = false;
        dummyFlag = false;
        fearActive = false;
        partDropped = false;
        // Set to false here, unlike its field default of true, so takeDamage adds blood marks only
        // if something sets it true again after this point.
        bleeds = false;
        blinking = false;
        stopped = false;
        aiActive = true;
        moving = true;
        activated = false;
        burning = false;

        health = maxHealth;

        now = scene.elapsedTime;
        lastTick = 0f;
        // Restarts from stunDuration each life; move subtracts 2 from it per stun.
        stunTimer = stunDuration;

        resetSprites();
        initSprites();
        refreshSprite();
        pulseParts();

        // The body starts at aa() and ab() divided by 32, the pixel-to-physics scale used
        // throughout this class.
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        bodyDef.position.x = aa() / 32.0F;
        bodyDef.position.y = ab() / 32.0F;
        body = physicsWorld.a(bodyDef);
        // POWERUP_FIXTURE is a shared static FixtureDef, so its shape is overwritten here, and the
        // shape is disposed only after createFixture has used it. The vertices are the midpoints
        // of the width by height box, which forms a diamond: 64 by 32 gives (1,0), (2,0.5), (1,1)
        // and (0,0.5).
        FixtureDef fixtureDef = GameScene.POWERUP_FIXTURE;
        Vector2[] vectors = new Vector2[]{
                new Vector2(width / 2, 0),
                new Vector2(width, height / 2),
                new Vector2(width / 2, height),
                new Vector2(0, height / 2)};
        for (Vector2 vector : vectors) {
            vector.div(32.0F);
        }
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(vectors);
        fixtureDef.shape = polygonShape;
        body.createFixture(fixtureDef);
        polygonShape.dispose();

        FixtureDef fixtureDef2 = GameScene.SHIP_FIXTURE;
        PolygonShape polygonShape2 = new PolygonShape();
        // computeHitboxSize runs before the division by 32, so partWidth and partHeight are in
        // pixels up to this point.
        computeHitboxSize();
        partHeight = partHeight / 32.0F;
        partWidth = partWidth / 32.0F;
        Vector2[] vectors2 = new Vector2[]{
                new Vector2(partWidth / 2, 0),
                new Vector2(partWidth, partHeight / 2),
                new Vector2(partWidth / 2, partHeight),
                new Vector2(0, partHeight / 2)};
        // Moves the smaller diamond down by height minus partHeight, so it sits at the bottom of
        // the box: height 64 and partHeight 32 give an offset of 1, with y running from 1 to 2.
        for (Vector2 vector : vectors2) {
            vector.add(0, height / 32.0F - partHeight);
        }

        polygonShape2.set(vectors2);
        fixtureDef2.shape = polygonShape2;
        body.createFixture(fixtureDef2);
        polygonShape2.dispose();

        body.setUserData(this);
        MassData massData = new MassData();
        massData.mass = mass;

        body.setMassData(massData);

        // Each initialize registers a new EnemyBodyContactTimer with physicsWorld and keeps it in
        // contactListener.
        contactListener = new EnemyBodyContactTimer(this, this, body);
        physicsWorld.a(contactListener);

        // random must be set before anything calls spawnDebris, spawnHitEffect or dropRandomPart,
        // because all three draw from it.
        this.random = GalaxyReconApp.getInstance().random;
        // setupDefaults, which by default builds the health bar at 75, runs after the parts and
        // the body exist.
        setupDefaults();
        HashMap map = new HashMap();
        map.put(PlayerWeapon.UZI, 15);
        map.put(PlayerWeapon.SHOTGUN, 15);
        map.put(PlayerWeapon.LAUNCHER, 10);
        map.put(PlayerWeapon.LASER, 5);
        map.put(PlayerWeapon.SPITFIRE, 5);

        this.ammoByWeapon = map;
    }

    /**
     * Calls d() on any previous bar, fill and background before rebuilding, so setTargeting can
     * call it again. The container gets 0, y and y / 6, an integer division, so 75 gives 12. The
     * fill and the background take the container's V() and ac(), and the fill uses
     * targetBarTexture while targeting. The fill is added before the background, and
     * centerHealthBar positions the bar before it is passed to this entity's a().
     */
    protected final void createHealthBar(int y) {

        if (healthBar != null) healthBar.d();
        if (healthBackground != null) this.healthBackground.d();
        if (healthFill != null) this.healthFill.d();

        healthBar = new org.andengine.c.b.a_2(
                0,
                y,
                y / 6,
                ResourceManager.getInstance().vertexBufferManager);
        healthBar.c(org.andengine.e.e.a_2.b);

        healthBar.r(0);
        // Visibility starts from showHealth; updateHealthBar turns it on later when its conditions
        // hold.
        healthBar.c(showHealth);

        float width = healthBar.V();
        float height = healthBar.ac();
        org.andengine.opengl.c.c.d textureRegion = targeting ? ResourceManager.getInstance().targetBarTexture : ResourceManager.getInstance().barFillTexture;

        healthFill = new org.andengine.c.e.e(0, 0,
                width,
                height,
                textureRegion,
                ResourceManager.getInstance().vertexBufferManager);
        healthBackground = new org.andengine.c.e.e(0,
                0,
                width,
                height,
                ResourceManager.getInstance().barBackTexture,
                ResourceManager.getInstance().vertexBufferManager);
        healthFill.n(0);

        healthBar.a(healthFill);
        healthBar.a(healthBackground);
        healthBar.p(0.5f);

        centerHealthBar();
        a(healthBar);
    }

    /**
     * Calls ar() on each present part and am() on this entity, then hands each part to
     * spawnHitEffect with the same source. blastSprite only gets d().
     */
    protected void removeSprites(Combatant source) {
        if (primarySprite != null) primarySprite.ar();
        if (centerPart != null) centerPart.ar();
        if (this.pairLeft != null) this.pairLeft.ar();
        if (this.pairRight != null) this.pairRight.ar();
        if (this.frontPart != null) this.frontPart.ar();
        if (this.backPart != null) this.backPart.ar();
        am();

        if (primarySprite != null) spawnHitEffect(primarySprite, source);
        if (centerPart != null) spawnHitEffect(centerPart, source);
        if (this.pairLeft != null) spawnHitEffect(pairLeft, source);
        if (this.pairRight != null) spawnHitEffect(pairRight, source);

        if (this.frontPart != null) spawnHitEffect(frontPart, source);
        if (this.backPart != null) spawnHitEffect(backPart, source);
        if (blastSprite != null) blastSprite.d();

    }

    /**
     * Acts only when bonus is the one shown last. currentBonus stays set afterwards, and
     * bonusSprite must be non-null when the two match.
     */
    protected final void stopBonus(BonusType bonus) {
        if (currentBonus == bonus) {
            bonusSprite.d();
        }
    }

    org.andengine.d.a.a.b_2 contactListener;
    org.andengine.c.e.e stunSprite;
    TimedEffect burnEffect;

    /**
     * Turns a part into a loose copy on scene.shieldSprite. The copy runs j and n modifiers built
     * with 1, combined in an l, and then a 0.5 modifier with DeathEndListener. Target x is 25 to
     * 74 away from the part on either side and y is 0 to 24 either way: nextInt(50) of 10 with a
     * false boolean gives -35. The angle adds 180 to 359 to the part's s_().
     */
    protected final void spawnDebris(EnemySprite debris) {

        float x = this.aa() + debris.aa() + (25 + random.nextInt(50)) *
                (random.nextBoolean() ? 1 : -1);
        float y = ab() + debris.ab() + (1 * random.nextInt(25)) *
                (random.nextBoolean() ? 1 : -1);

        float angle = debris.s_() + 180 + random.nextInt(180);

        float posX = this.aa() + debris.aa();
        float posY = ab() + debris.ab();

        org.andengine.c.e.e cleanerSprite = debris.debrisSprite;
        if (cleanerSprite == null)
            cleanerSprite = new org.andengine.c.e.e(posX, posY, debris.aC(), ResourceManager
                    .getInstance().vertexBufferManager);
        else
            cleanerSprite.b_(posX, posY);

        cleanerSprite.m(debris.s_());

        debris.d();

        scene.shieldSprite.a((c_2) cleanerSprite);

        org.andengine.c.a.j move = new org.andengine.c.a.j(1,
                cleanerSprite.aa(), x,
                cleanerSprite.ab(), y,
                org.andengine.e.i.a.m.a());
        org.andengine.c.a.n rotation = new org.andengine.c.a.n(1,
                cleanerSprite.s_(), angle);
        org.andengine.c.a.l moveModifier = new org.andengine.c.a.l(move,
                rotation);
        org.andengine.c.a.a_2 fadeOut = new org.andengine.c.a.a_2(0.5f,
                1,
                0,
                new DeathEndListener(this, cleanerSprite));
        org.andengine.c.a.p modifier = new org.andengine.c.a.p(moveModifier,
                fadeOut);
        // When the part's aj() is positive, the object from i(0) is moved onto the copy and given
        // its own modifier built with 1, 1 and 0.
        c_2 powerUpSprite = null;
        if (debris.aj() > 0) {
            powerUpSprite = debris.i(0);
            if (powerUpSprite != null) {
                powerUpSprite.d();
                cleanerSprite.a(powerUpSprite);
            }
        }

        cleanerSprite.a(modifier);

        if ((powerUpSprite != null)) {
            org.andengine.c.a.a_2 move2 = new org.andengine.c.a.a_2(1,
                    1,
                    0);
            powerUpSprite.a(move2);
        }
    }

    /**
     * Burning adds a BURN_SPARCLES effect at the part's lower edge, with a random p() from 1 to
     * 1.5, and then goes on to one of two branches. An explosive source throws a copy of the part
     * onto scene.shieldSprite. Any other source, null included, leaves a local copy that runs a
     * 0.2 modifier with NoOpListener.
     */
    protected final void spawnHitEffect(EnemySprite debris, Combatant source) {

        if (burning) {
            TimedEffect effect1 = (TimedEffect) scene.cardPoolTwo.a(EffectType.BURN_SPARCLES
                    .ordinal());
            effect1.attachTo(aa() + debris.aa(),
                    ab() + debris.ab() + debris.ac()
                            - effect1.ac(), 1,
                    scene.shieldSprite);
            effect1.m(debris.s_());
            effect1.p(1 + 0.5f
                    * GalaxyReconApp.getInstance().random.nextFloat());
            effect1.e(GalaxyReconApp.getInstance().random.nextBoolean());
            effect1.f();
        }

        // Explosive sources scale the throw by getForce. Force 2 gives an x offset of 50 to 99
        // either way and a y offset of 0 to 48, and the angle varies from -540 to 539 around s_().
        // These modifiers are built with 0.5 instead of the 1 used in spawnDebris.
        if (source != null && source.isExplosive()) {
            float multiplier = source.getForce();
            float x = this.aa() + debris.aa() + (25 * multiplier + random.nextInt(50)) *
                    (random.nextBoolean() ? 1 : -1);
            float y = ab() + debris.ab() + (multiplier * random.nextInt(25)) *
                    (random.nextBoolean() ? 1 : -1);

            float angle = debris.s_() + -540 + random.nextInt(1080);

            float posX = this.aa() + debris.aa();
            float posY = ab() + debris.ab();

            org.andengine.c.e.e cleanerSprite = debris.hitDebrisSprite;

            if (cleanerSprite == null)
                cleanerSprite = new org.andengine.c.e.e(posX, posY, debris.aC(),
                        ResourceManager.getInstance().vertexBufferManager);
            else {
                cleanerSprite.d();
                cleanerSprite.b_(posX, posY);
            }
            c_2 powerUpSprite = null;

            if (debris.aj() > 0) {
                powerUpSprite = debris.i(0);
                if (powerUpSprite != null) {
                    powerUpSprite.d();
                    cleanerSprite.a(powerUpSprite);
                    ((org.andengine.c.e.e) powerUpSprite).a(false, false);
                }
            }
            cleanerSprite.m(debris.s_());

            debris.d();

            scene.shieldSprite.a((c_2) cleanerSprite);

            org.andengine.c.a.j move = new org.andengine.c.a.j(0.5f,
                    cleanerSprite.aa(), x,
                    cleanerSprite.ab(), y,
                    org.andengine.e.i.a.m.a());
            org.andengine.c.a.n rotation = new org.andengine.c.a.n(0.5f,
                    cleanerSprite.s_(), angle,
                    org.andengine.e.i.a.m.a());
            org.andengine.c.a.l parallelModifier = new org.andengine.c.a.l(move,
                    rotation);
            org.andengine.c.a.a_2 fadeOut = new org.andengine.c.a.a_2(0.5f,
                    1,
                    0,
                    new HitEndListener(this, cleanerSprite));
            org.andengine.c.a.p modifier = new org.andengine.c.a.p(parallelModifier,
                    fadeOut);

            cleanerSprite.a(modifier);

            if ((powerUpSprite != null)) {
                org.andengine.c.a.a_2 move2 = new org.andengine.c.a.a_2(1,
                        1,
                        0);
                powerUpSprite.a(move2);
            }
        } else {

            // This copy stays inside this entity at the part's local aa() and ab(), not at the
            // scene position used in the explosive branch.
            org.andengine.c.e.e cleanerSprite = debris.hitDebrisSprite;

            if (cleanerSprite == null)
                cleanerSprite = new org.andengine.c.e.e(debris.aa(), debris.ab(), debris.aC(),
                        ResourceManager.getInstance().vertexBufferManager);
            else {
                cleanerSprite.d();
                cleanerSprite.b_(debris.aa(), debris.ab());
            }

            a((c_2) cleanerSprite);

            org.andengine.c.a.a_2 fadeOut = new org.andengine.c.a.a_2(0.2f,
                    1,
                    0,
                    new NoOpListener(this));

            cleanerSprite.a(fadeOut);
        }
    }

    /**
     * The attach methods share one pattern: reuse the cached sprite after d() and b_(x, y), or
     * build it on first use, then pass it to this entity's a().
     */
    protected final void attachBlastSprite(org.andengine.opengl.c.c.b_2 textureRegion, float x, float y) {
        if (blastSprite == null) {
            blastSprite = new org.andengine.c.e.e(x, y, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
        } else {
            blastSprite.d();
            blastSprite.b_(x, y);
        }
        a((c_2) blastSprite);
    }

    protected final void attachPrimarySprite(org.andengine.opengl.c.c.c textureRegion, float x, float y) {
        if (primarySprite == null) {
            primarySprite = new EnemySprite(x, y, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
        } else {
            primarySprite.d();
            primarySprite.b_(x, y);
        }
        a((c_2) primarySprite);
    }

    /**
     * Both parts share one region. Only backPart gets a(true, false), and only when it is created,
     * so a reused backPart keeps that setting. d() is called on both parts again before they reach
     * a(), so newly created parts go through it as well.
     */
    protected final void attachSecondarySprites(org.andengine.opengl.c.c.c textureRegion, float frontX, float frontY, float backX, float backY) {
        this.frontX = frontX;
        this.frontY = frontY;

        if (this.frontPart == null) {
            this.frontPart = new EnemySprite(this.frontX, this.frontY, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
        } else {
            this.frontPart.d();
            this.frontPart.b_(this.frontX, this.frontY);
        }

        this.backX = backX;
        this.backY = backY;

        if (this.backPart == null) {
            this.backPart = new EnemySprite(this.backX, this.backY, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
            this.backPart.a(true, false);
        } else {
            this.backPart.d();
            this.backPart.b_(this.backX, this.backY);
        }

        this.frontPart.d();
        this.backPart.d();
        a((c_2) this.frontPart);
        a((c_2) this.backPart);
    }

    /**
     * Rebuilds the indicator, and through setupDefaults the health bar, with textures that match
     * the new flag. It then reruns findTarget, which looks for a different kind of target
     * depending on the flag.
     */
    public final void setTargeting(boolean value) {
        targeting = value;
        refreshSprite();
        setupDefaults();
        findTarget();
    }

    /**
     * Ignored until activated, and returns true only on the hit that calls die. Achievement
     * progress counts at most the remaining health: health 20 hit for 35 reports 20 and leaves
     * health at -15. An incendiary hit when burnLevel is above 0 starts burning once and skips
     * part drops, blood and the hit effect. Every other hit goes through dropRandomPart, an
     * optional blood mark and showHitEffect. Health 0.5 already counts as dead, because the test
     * is below 1.
     */
    public final synchronized boolean takeDamage(float damage, Combatant source) {
        if (activated) {
            int hitDamage = (int) (health > damage ? damage
                    : health);
            GameDataManager.getInstance().addProgress(
                    GalaxyReconApp.getInstance().getString(R.string.achievement_id_spread_the_pain),
                    hitDamage);
            health -= damage;

            applyDamageEffects();

            if (source != null && source.isIncendiary() && burnLevel > 0) {
                // The burn effect is attached to this enemy and centred with its V() and ac(). It
                // stays in burnEffect until update returns it to cardPoolTwo or clearBurnEffect
                // drops it, so later incendiary hits add no second one.
                if (!burning) {
                    burning = true;
                    burnEffect = (TimedEffect) scene.cardPoolTwo.a(EffectType.BURN_FIRE.ordinal());
                    burnEffect.attachTo(width / 2 - burnEffect.V()
                            / 2, height / 2 - burnEffect.ac()
                            / 2, 1, this);
                    burnEffect.a(new HealthTimerListener(this));
                }
            } else {
                dropRandomPart();
                if (bleeds) {
                    // The mark lands -50 to 49 around aa() and 0 to 49 below the enemy's lower
                    // edge on scene.shieldSprite, and gets a 0.5 timer with
                    // ModifierFinishedListener.
                    TimedEffect bloodMark = (TimedEffect) scene.cardPoolTwo.a(EffectType.BLOOD_MARK
                            .ordinal());
                    bloodMark.attachTo(aa()
                                    + GalaxyReconApp.getInstance().random.nextInt(100)
                                    - 50,
                            ab() + height - bloodMark.ac()
                                    + GalaxyReconApp.getInstance().random.nextInt(50),
                            1, scene.shieldSprite);
                    bloodMark.a(new org.andengine.b.b.b.b_2(
                            0.5f,
                            new ModifierFinishedListener(this, bloodMark)));
                }

                showHitEffect(source);
            }

            updateHealthBar();
            if (health < 1) {
                die(source);
                return true;
            }
        }
        return false;
    }

    protected final void setTier(int value) {
        tier = value;
    }

    /**
     * Centres a BLOOD_HIT_EFFECT on the enemy, copies a given source's s_() into it through m(),
     * and plays it on scene.effectLayer.
     */
    protected void showHitEffect(Combatant source) {
        TimedEffect bloodMark = (TimedEffect) scene.cardPoolTwo.a(EffectType.BLOOD_HIT_EFFECT
                .ordinal());
        float x = aa() + width / 2
                - bloodMark.V() / 2;
        float y = ab()
                + height / 2
                - bloodMark.ac() / 2;

        if (source != null) bloodMark.m(source.s_());
        bloodMark.playAt(x, y, 1, scene.effectLayer);
    }

    /**
     * Uses the part's cooldownOverlay, or a new sprite from region a(2), and passes it to the part
     * only while its W() is false. After ar() it runs a sequence of a 1 step from 0 to 1, a b_2
     * step with 5, and a 1 step from 1 to 0. OverlayShownListener sits on the first step and
     * OverlayHiddenListener on the last.
     */
    protected final void showOverlay(EnemySprite sprite) {
        org.andengine.c.e.e overlay = sprite.cooldownOverlay;
        if (overlay == null)
            overlay = new org.andengine.c.e.e(0, 0, sprite.aH().a(2), ResourceManager
                    .getInstance().vertexBufferManager);
        overlay.a(sprite.aD(), sprite.aE());
        if (!overlay.W()) sprite.a((c_2) overlay);
        overlay.ar();
        overlay.a(new org.andengine.c.a.p(
                new org.andengine.c.a.a_2(1, 0, 1, new OverlayShownListener(this)),
                new org.andengine.c.a.b_2(5),
                new org.andengine.c.a.a_2(1, 1, 0, new OverlayHiddenListener(this))));
    }

    protected final void attachCenterPart(org.andengine.opengl.c.c.c texture, float x, float y) {
        if (centerPart == null) {
            centerPart = new EnemySprite(x, y, texture, ResourceManager
                    .getInstance().vertexBufferManager);
        } else {
            centerPart.d();
            centerPart.b_(x, y);
        }
        a((c_2) centerPart);
    }

    /**
     * Same pattern as attachSecondarySprites, except that pairRight gets a(true, false) on
     * creation and there is no extra d() call before both parts reach a().
     */
    protected final void attachPairSprites(org.andengine.opengl.c.c.c textureRegion, float leftX, float leftY, float rightX, float rightY) {
        pairLeftX = leftX;
        pairLeftY = leftY;

        if (this.pairLeft == null) {
            this.pairLeft = new EnemySprite(pairLeftX, pairLeftY, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
        } else {
            this.pairLeft.d();
            this.pairLeft.b_(pairLeftX, pairLeftY);
        }

        pairRightX = rightX;
        pairRightY = rightY;

        if (this.pairRight == null) {
            this.pairRight = new EnemySprite(pairRightX, pairRightY, textureRegion, ResourceManager
                    .getInstance().vertexBufferManager);
            this.pairRight.a(true, false);
        } else {
            this.pairRight.d();
            this.pairRight.b_(pairRightX, pairRightY);
        }
        a((c_2) this.pairLeft);
        a((c_2) this.pairRight);
    }

    /**
     * The moving flag makes this run at most once per life, even if several hits arrive. It
     * schedules DeathCleanupTask on the engine, then removeSprites scatters the parts before the
     * death effect and the mad gunner progress step.
     */
    public final void die(Combatant source) {
        if (moving) {
            moving = false;

            AudioManager.getInstance().playEnemySound(this);
            ResourceManager.getInstance().engine.a(new DeathCleanupTask(this));
            removeSprites(source);
            spawnDeathEffect();
            GameDataManager.getInstance().incrementProgress(
                    GalaxyReconApp.getInstance()
                            .getString(R.string.achievement_id_mad_gunner)
            );
        }
    }

    /**
     * Resets this entity and every part, hands any burnEffect back to cardPoolTwo after its own
     * cleanup calls, and clears activated so takeDamage and consumeCharge stop acting. moving is
     * left as it is; initialize restores it.
     */
    @Override
    public final void update() {
        k_();
        resetSprites();
        ar();
        ap();
        d();
        if (burnEffect != null) {
            burnEffect.R();
            burnEffect.ap();
            burnEffect.d();
            scene.cardPoolTwo.a(burnEffect);
            burnEffect = null;
        }

        activated = false;
    }

    /**
     * Default hook that builds the health bar at 75. Both initialize and setTargeting call it, and
     * subclasses can override it.
     */
    protected void setupDefaults() {
        createHealthBar(75);
    }

    protected void onHit() {

    }

    protected void onUpdate() {

    }

    /**
     * showBonus runs first, then dummyFlag is set and setTargeting(true) rebuilds the indicator
     * and bar and makes findTarget look for other moving enemies that are not targeting. A timer
     * of 10 with ChaosBonusListener is added last.
     */
    public void activateChaos() {
        showBonus(BonusType.CHAOS_BONUS);
        dummyFlag = true;
        org.andengine.b.b.b.b_2 timer = new org.andengine.b.b.b.b_2(10,
                new ChaosBonusListener(this));
        setTargeting(true);
        a(timer);
    }

    /**
     * Shows the fear sprite, sets fearActive and adds an IntervalTimer of 10 with
     * FearBonusListener; the targeting flag is left unchanged.
     */
    public void activateFear() {
        showBonus(BonusType.FEAR_BONUS);
        fearActive = true;
        a(new IntervalTimer(
                10,
                new FearBonusListener(this)));
    }

    protected void onReset() {

    }
    protected float stunTimer;

    @Override
    public final float getSpeed() {
        return health;
    }

    /**
     * Every existing EnemySprite part gets pulseSprite, and blastSprite is not included.
     * initialize calls this after initSprites, so only the parts the subclass built take part.
     */
    protected void pulseParts() {
        if (primarySprite != null) pulseSprite(primarySprite);
        if (centerPart != null) pulseSprite(centerPart);
        if (this.pairLeft != null) pulseSprite(pairLeft);
        if (this.pairRight != null) pulseSprite(pairRight);
        if (this.frontPart != null) pulseSprite(frontPart);
        if (this.backPart != null) pulseSprite(backPart);
    }

    /**
     * takeDamage calls this on every accepted hit, before it chooses between the burn branch and
     * the drop branch.
     */
    protected void applyDamageEffects() {
        if (primarySprite != null) fadeSpriteIn(primarySprite);
        if (centerPart != null) fadeSpriteIn(centerPart);
        if (pairLeft != null) fadeSpriteIn(pairLeft);
        if (pairRight != null) fadeSpriteIn(pairRight);
        if (frontPart != null) fadeSpriteIn(frontPart);
        if (backPart != null) fadeSpriteIn(backPart);
    }

    /**
     * Runs showOverlay on each present part; resetCooldownEffect calls it after restarting the
     * centerPart sequence.
     */
    protected void detachSpriteParts() {
        if (primarySprite != null) showOverlay(primarySprite);
        if (centerPart != null) showOverlay(centerPart);
        if (pairLeft != null) showOverlay(pairLeft);
        if (pairRight != null) showOverlay(pairRight);
        if (frontPart != null) showOverlay(frontPart);
        if (backPart != null) showOverlay(backPart);
    }

    /**
     * Clears targetMover and searches only when W() is true and no part has been dropped, taking
     * the first match in X()'s child order. A normal enemy takes another enemy that is targeting,
     * or a PlayerShip that is not dead. A targeting enemy takes another enemy that is still moving
     * and not targeting. With no match, targetMover stays null.
     */
    public void findTarget() {
        targetMover = null;
        if (W() && !partDropped)
            for (int i = 0; i < X().aj(); i++) {
                c_2 entity = X().i(i);
                if (!targeting) {
                    if (entity != this && ((entity instanceof BaseEnemy2 &&
                            ((BaseEnemy2) entity).targeting) || entity instanceof PlayerShip &&
                            !((PlayerShip) entity).isDead())) {
                        targetMover = (Mover) entity;
                        break;
                    }
                } else if (X().i(i) != this &&
                        X().i(i) instanceof BaseEnemy2 &&
                        ((BaseEnemy2) X().i(i)).moving && !((BaseEnemy2) X().i(i)).targeting) {
                    targetMover = (Mover) entity;
                    break;
                }
            }
    }

    @Override
    public final boolean isMoving() {
        return moving;
    }

    /**
     * x centres the bar over the enemy's width, so width 100 and bar V() 75 give 12.5, and y is
     * minus the bar's ac().
     */
    protected void centerHealthBar() {
        healthBar.b_((width - healthBar.V()) / 2, -healthBar.ac());
    }

    /**
     * Only acts while blinking is false. It lowers stunTimer by 2, shows the stun sprite, which is
     * built once at width / 2 and height / 2 minus half of the region's b() and c(), and adds a
     * timer of 3 with ShieldBonusListener. Further calls do nothing until clearBlinking resets the
     * flag.
     */
    @Override
    public final void move() {
        if (!blinking) {
            blinking = true;
            stunTimer = stunTimer - 2;

            org.andengine.opengl.c.c.c textureRegion = ResourceManager.getInstance().stunTexture;
            if (stunSprite == null)
                stunSprite = new org.andengine.c.e.e(
                        (width / 2 - textureRegion.b() / 2),
                        (height / 2 - textureRegion.c() / 2),
                        textureRegion,
                        aA()
                );
            a((c_2) stunSprite);
            org.andengine.b.b.b.b_2 attackTimer = new org.andengine.b.b.b.b_2(3,
                    new ShieldBonusListener(this));
            a(attackTimer);
        }
    }

    /**
     * Acts only at health 50 or below. nextInt(8) yields 0 to 7: values 0, 1 and 2 try the
     * primary, front and back part and the other five do nothing, a three in eight chance per hit.
     * A part that is already gone also does nothing. Each drop lowers burnLevel by a third of
     * armor, truncated: burnLevel 10 with armor 6 gives 8, and with armor 3 gives 9.
     */
    protected void dropRandomPart() {
        if (health <= 50) {
            switch (random.nextInt(8)) {
                case 0:
                    if (primarySprite != null) {
                        spawnDebris(primarySprite);
                        primarySprite = null;
                        // partDropped is set before findTarget runs, so that search always ends
                        // with targetMover null.
                        partDropped = true;
                        burnLevel = (int) (burnLevel - armor * 0.333333333);
                        findTarget();
                    }
                    break;
                case 1:
                    if (frontPart != null) {
                        spawnDebris(frontPart);
                        frontPart = null;
                        burnLevel = (int) (burnLevel - armor * 0.333333333);
                    }
                    break;
                case 2:
                    if (backPart != null) {
                        spawnDebris(backPart);
                        backPart = null;
                        burnLevel = (int) (burnLevel - armor * 0.333333333);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
