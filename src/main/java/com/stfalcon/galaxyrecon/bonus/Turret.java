/*
 * Abstract firing unit attached to a TurretHost: tryFire shoots once enough game.elapsedTime has
 * passed since lastShotTime, calls the subclass's spawnBullet and counts down shotsLeft. When
 * shotsLeft reaches zero it clears ready and registers a timer whose TurretReloadListener refills
 * shotsLeft and sets ready again. Each constructor sets baseX, flippedX and baseY before running
 * initialize and then initSprite, and setAngle and rotateTowards later choose between baseX and
 * flippedX by angle.
 */
package com.stfalcon.galaxyrecon.bonus;

import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.enemy.EnemySprite;
import com.stfalcon.galaxyrecon.entity.effect.TurretSpec;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.scene.GameScene;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.factory.Weapon;
import org.andengine.c.e.a_2;
import org.andengine.c.e.e;
import org.andengine.opengl.c.c.b_2;
import org.andengine.opengl.c.c.c;

public abstract class Turret extends EnemySprite {
    private static final String TAG = "GalaxyRecon_" + Turret.class.getName();

    public int magazineSize;
    protected int shotsLeft;

    protected int width;
    protected int height;

    protected float fireDelay;
    public float lastShotTime;
    public boolean ready;

    public TurretHost owner;

    protected org.andengine.d.a.a.e shape;
    protected b_2 textureRegion;
    protected final GameScene game = GameScene.getInstance();

    protected a_2 sprite;
    protected float anchorX;
    protected float anchorY;
    protected float[] muzzlePosition = new float[2];
    protected float reloadDuration;
    protected int energyRegen = 0;
    protected int energy = 0;
    protected int maxEnergy;
    protected boolean blinking = true;
    public boolean destroyed = false;
    protected int blinkDuration = 100;
    protected float baseX;
    protected float baseY;
    private float flippedX;

    private Weapon weapon;
    /**
     * clipSize is baseClip scaled by the owner's upgrade multiplier; a baseClip of -1 marks
     * uncounted ammo, which getAmmo reports as -1 and addAmmo leaves alone.
     */
    private int ammo;
    private int clipSize;
    private int baseClip;
    protected e healthBar;

    protected Turret(float x, float y, TurretHost owner, int width, int height, float fireDelay,
                     int energyRegen, int maxEnergy, int magazine, float reloadDuration,
                     c textureRegion, float anchorX, float anchorY, Weapon weapon,
                     c bulletTextureRegion) {
        // Takes explicit coordinates; flippedX equals baseX, and clipSize is passed as -1, so
        // baseClip is -1 for any weapon and addAmmo and getAmmo never count this turret's ammo.
        super(0, 0, textureRegion, ResourceManager.getInstance().vertexBufferManager);

        baseX = x;
        baseY = y;
        flippedX = baseX;
        initialize(owner, width, height, fireDelay, energyRegen, maxEnergy,
                magazine, -1, reloadDuration, textureRegion,
                anchorX, anchorY, weapon);
        initSprite(bulletTextureRegion);
    }

    protected Turret(TurretHost owner, TurretSpec specs,
                     c textureRegion, float anchorX, float anchorY, Weapon weapon,
                     c turretTextureRegion) {
        super(0, 0, textureRegion, ResourceManager.getInstance().vertexBufferManager);
        // PlayerShip owners supply all three coordinates from shipStats; other owners get baseX
        // from half the body's V() minus 55, flippedX 30 further, and baseY -5. Example: a V() of
        // 200 gives baseX 45 and flippedX 75.
        if (owner instanceof PlayerShip) {
            this.baseX = ((PlayerShip) owner).shipStats.baseX;
            this.flippedX = ((PlayerShip) owner).shipStats.flippedX;
            this.baseY = ((PlayerShip) owner).shipStats.baseY;
        } else {
            this.baseX = owner.getBody().V() / 2 - 55;
            this.flippedX = this.baseX + 30;
            this.baseY = -5f;
        }

        n(36);

        // Here the clip size equals the spec's magazineSize, so non-pistol weapons get counted
        // ammo.
        initialize(owner, specs.width, specs.height, specs.fireDelay, specs.energyRegen,
                specs.maxEnergy, specs.magazineSize, specs.magazineSize, specs.reloadDuration,
                textureRegion, anchorX, anchorY, weapon);
        initSprite(turretTextureRegion);
    }

    private void initialize(TurretHost owner, int width, int height, float fireDelay,
                            int energyRegen, int maxEnergy, int magazineSize, int clipSize,
                            float reloadDuration, c textureRegion,
                            float anchorX, float anchorY, Weapon weapon) {
        b_(baseX, baseY);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.reloadDuration = reloadDuration;
        this.magazineSize = magazineSize;
        this.shotsLeft = magazineSize;
        this.textureRegion = textureRegion;
        this.fireDelay = fireDelay;
        this.width = width;
        this.height = height;
        this.owner = owner;
        this.shape = this.game.getPhysicsWorld();

        this.energyRegen = energyRegen;
        this.maxEnergy = maxEnergy;

        this.lastShotTime = game.elapsedTime;
        this.ready = true;

        // cheap unlimited ammo logic
        baseClip = weapon == PlayerWeapon.PISTOL ? -1 : clipSize;

        // baseClip must be set before applyMultiplier scales clipSize from it, and shotsLeft is
        // reset afterwards to match the scaled magazineSize: magazine 10 with multiplier 1.5 gives
        // 15. ammo is still 0 here, and the next line sets it from the unscaled clipSize argument,
        // which shadows the field.
        applyMultiplier();
        this.shotsLeft = this.magazineSize;
        this.ammo = clipSize;

        this.weapon = weapon;

        // Replaces the earlier lastShotTime, so the first tryFire passes the delay check whenever
        // fireDelay divided by the fire rate is under 10.
        lastShotTime= game.elapsedTime - 10;
        // Only PlayerShip owners get a healthBar; setAngle checks it for null.
        if (owner instanceof PlayerShip) {
            b_2 healthTexture = ResourceManager.getInstance().healthBarTexture;
            healthBar = new e(V() + 60,
                    this.anchorY - healthTexture.c() / 2.0f,
                    healthTexture,
                    this.aA());
            this.a(healthBar);
        }
    }
    private static void alignBar(e bar, float x, float y) {
        bar.b_(x, y - bar.ac() / 2.0f);
    }
    public static float[] getOwnerPosition(TurretHost owner) {
        float[] position = new float[2];
        float[] result = new float[2];
        owner.getBody().a(position);
        result[0] = position[0];
        result[1] = position[1];
        return result;
    }

    /**
     * Ignored when baseClip is -1; forceAddAmmo adds regardless.
     */
    public final void addAmmo(int n) {
        if (baseClip != -1)
            ammo += n;
    }

    protected void initSprite(c textureRegion) {
        this.sprite = new a_2(50, 50 - textureRegion.c() / 2, textureRegion,
                ResourceManager.getInstance().vertexBufferManager);
        this.a(this.sprite);
        this.sprite.c(false);
    }

    public final void forceAddAmmo(int n) {
        ammo += n;
    }

    /**
     * Angles above -90 and below 90, or above 270 and below 360, take the first branch with baseX;
     * others, such as exactly 90, 180 or -100, take the second with flippedX and ac() minus
     * anchorY. Unlike rotateTowards, this also updates the inherited rightLegSprite and the
     * healthBar, and passes turn to m.
     */
    public void setAngle(float turn) {
        /* flip the ship if the new angle is on the left. */
        if (turn > -90 && turn < 90 || turn > 270 && turn < 360) { // right side
            this.f(false);
            b_(baseX,baseY);
            alignBar(sprite,
                    anchorX,
                    anchorY);
            this.sprite.f(false);
            if (rightLegSprite != null) {
                rightLegSprite.f(false);
            }
            if (healthBar != null) {
                healthBar.l(anchorY - healthBar.ac() / 2.0f);
            }
        } else {
            this.f(true);
            this.b_(flippedX, baseY);
            alignBar(sprite,
                    anchorX,
                    ac() - anchorY);
            this.sprite.f(true);
            if (rightLegSprite != null) {
                rightLegSprite.f(true);
            }
            if (healthBar != null) {
                healthBar.l(ac() - anchorY - healthBar.ac() / 2.0f);
            }
        }
        m(turn);
    }

    public final void rotateTowards(float targetAngle) {
        /* flip the ship if the new angle is on the left. */
        if (targetAngle > -90 && targetAngle < 90 || targetAngle > 270 && targetAngle < 360) { // right side
            this.f(false);

            b_(baseX, baseY);
            alignBar(this.sprite,
                    anchorX,
                    anchorY);
            this.sprite.f(false);
        } else {
            this.f(true);

            b_(flippedX, baseY);
            alignBar(this.sprite,
                    anchorX,
                    ac() - anchorY);
            this.sprite.f(true);
        }

        // atan2 of sin and cos wraps the difference into the range -π to π, giving the shorter
        // turn: a dist of 3π/2 becomes -π/2.
        final float rotation = this.getTargetAngle();
        final float _angleFacingPlayer = org.andengine.e.h.a_2.b(targetAngle);

        final float rot = org.andengine.e.h.a_2.b(rotation);
        final float dist = _angleFacingPlayer - rot;
        final float direction = (float) Math.atan2(Math.sin(dist), Math.cos(dist));
        a(new org.andengine.c.a.m(org.andengine.e.h.a_2.a(direction)));
    }

    /**
     * Does nothing while blinking is false; otherwise hands blinkDuration and a
     * TurretBlinkListener to the sprite's b.
     */
    protected final void startBlink() {
        if (blinking) {
            this.sprite.b(blinkDuration, new TurretBlinkListener(this));
        }
    }

    public void tryFire() {
        float elapsedTime = game.elapsedTime;
        if (this.ready) {
            // The required gap is fireDelay divided by the owner's fire rate: a fireDelay of 0.5
            // with a rate of 1.25 needs more than 0.4 of game.elapsedTime.
            if (elapsedTime - lastShotTime > fireDelay / owner.getFireRate()) {
                startBlink();
                lastShotTime = game.elapsedTime; // reset clock
                playShotSound();
                // muzzlePosition is refreshed before spawnBullet so the subclass reads the current
                // value.
                muzzlePosition = computeMuzzlePosition();
                spawnBullet();
                // Energy grows by energyRegen per shot and is capped at maxEnergy; resetEnergy
                // sets it back to 0.
                energy += energyRegen;
                if (energy > maxEnergy) {
                    energy = maxEnergy;
                }
                shotsLeft -= 1;
                // The reload timer starts only when the count lands exactly on zero; until
                // TurretReloadListener runs, ready stays false and tryFire does nothing.
                if (shotsLeft == 0) {
                    ready = false;
                    onDepleted();
                    org.andengine.b.b.b.b_2 reloadTimer =
                            new org.andengine.b.b.b.b_2(
                                    reloadDuration,
                                    new TurretReloadListener(this));
                    ResourceManager.getInstance().engine.a(reloadTimer);
                }
                // Ammo is only counted here and tryFire never checks it before firing; a clipSize
                // of -1 skips the count.
                if (clipSize != -1) {
                    ammo--;
                }
            }
        }
    }

    protected void playShotSound() {
        AudioManager.getInstance().playWeaponSound(weapon);
    }

    public void onDepleted() {
    }

    public abstract void spawnBullet();

    protected final float[] computeMuzzlePosition() {
        float[] muzzlePosition = f(
                sprite.aa(),
                sprite.ab() + sprite.ac() / 2);
        return muzzlePosition;
    }

    public final void resetEnergy() {
        energy = 0;
    }

    public final int getShotsLeft() {
        return shotsLeft;
    }

    public final int getAmmo() {
        return baseClip != -1 ? ammo : -1;
    }

    public final int getClipSize() {
        return clipSize;
    }

    public final Weapon getWeapon() {
        return weapon;
    }

    /**
     * clipSize is recomputed from baseClip on each call, but magazineSize and ammo are multiplied
     * in place, so repeated calls compound: magazine 10 with multiplier 1.2 becomes 12, then 14
     * after the int truncation.
     */
    public final void applyMultiplier() {
        clipSize = (int) (baseClip * owner.getUpgradeMultiplier());
        magazineSize = (int) (magazineSize * owner.getUpgradeMultiplier());
        ammo = (int) (ammo * owner.getUpgradeMultiplier());
    }

    public final int getMagazineSize() {
        return magazineSize;
    }
}
