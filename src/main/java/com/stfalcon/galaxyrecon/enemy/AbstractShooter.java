/*
 * Base for enemies that aim a Turret: onUpdate runs an aim-and-fire step at most once per 0.2
 * seconds of game time, and only when the enemy is not stunned and is targeting. In that step
 * resetSprites turns the weapon toward a moving target and fires, or otherwise calls findTarget.
 * Overrides of the BaseEnemy lifecycle extend sprite removal, detachment and damage feedback to
 * the weapon. The temporary weapon copy and the damage flash are disposed by ProgressListener and
 * FlashEndListener queueing tasks on the engine, and subclasses must assign weapon in
 * refreshSprite, which initSprites calls.
 */
package com.stfalcon.galaxyrecon.enemy;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.bonus.Turret;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import org.andengine.c.c_2;

/**
 * An abstract enemy model for enemies that shoot.
 */
public abstract class AbstractShooter extends BaseEnemy implements TurretHost {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String LOG_TAG = "GalaxyRecon_" + AbstractShooter.class.getName();
    public static int SHOOT_DELAY = 7;
    // ===========================================================
    // Fields
    // ===========================================================
    public Turret weapon;
    /**
     * Game time of the last aim-and-fire check; it moves forward even when stun or targeting skips
     * the step.
     */
    public float lastShotTime;

    // ===========================================================
    // Constructors
    // ===========================================================

    protected AbstractShooter(float pX, float pY, int enemyType, int attackType, int size, float width,
                              float height) {
        super(pX, pY, enemyType, attackType, size, width, height);
    }

    @Override
    public final float getWidth() {
        // A fixed 1 for the turret host, independent of the width field.
        return 1f;
    }

    @Override
    public final org.andengine.c.e.e getLabel() {
        return this;
    }

    @Override
    public final float[] getPosition2() {
        return new float[]{width, height};
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final float getFireRate() {
        return 1f;
    }

    @Override
    public final float getUpgradeMultiplier() {
        return 1f;
    }

    @Override
    public final org.andengine.c.e.a_2 getSprite() {
        // The weapon is the host's sprite, so this is null until a subclass assigns weapon.
        return weapon;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected final void removeSprites(Combatant collision_object) {
        super.removeSprites(collision_object);

        // With a weapon, the same collision object is passed on to the overload for it.
        if (weapon != null) {
            removeSprites(weapon, collision_object);
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();

        // Example: with the last stamp at 3.0, an update at 3.15 does nothing, while one at 3.25
        // moves the stamp to 3.25 and then checks stun and targeting.
        if (game.elapsedTime - lastShotTime > 0.2f) {
            lastShotTime = game.elapsedTime;
            if (!stunned) {
                if (targeting) {
                    resetSprites();
                }
            }
        }
    }

    /**
     * Implemented by subclasses to set up their sprites.
     */
    protected abstract void refreshSprite();

    /**
     * Aims and fires the weapon at the current target, or looks for a new target.
     */
    protected void resetSprites() {
        Vector2 deltaPosition;
        // A null or non-moving target leads to findTarget instead of firing.
        if (target != null && target.isMoving()) {
            // Direction from this enemy to the target.
            deltaPosition = target.getPosition().sub(this.getPosition());
            deltaPosition.nor();
            // Normalising keeps only the direction; angle() gives the heading in degrees.
            weapon.rotateTowards(deltaPosition.angle());
            weapon.tryFire();
        } else {
            findTarget();
        }
    }

    @Override
    protected final void attachSpriteParts() {
        super.attachSpriteParts();

        // Adds a temporary copy of the weapon sprite that is disposed after ten loops.
        if (weapon.aJ() > 2) {
            // Unlike the other overrides this reads weapon without a null check, so weapon must
            // exist before sprite parts are attached.
            final org.andengine.c.e.a_2 partSprite = new org.andengine.c.e.a_2(weapon.aa(), weapon.ab(), weapon.aH(),
                    ResourceManager.getInstance().vertexBufferManager);

            partSprite.m(weapon.s_());
            partSprite.c(2);
            partSprite.a_(weapon.g_(), weapon.ad());

            a((c_2) partSprite);
            // ProgressListener queues the copy's disposal on the engine at the modifier's last
            // step.
            partSprite.a(new org.andengine.c.a.h(createPartModifier(partSprite),
                    10, new ProgressListener(this, partSprite)));
        }
    }

    @Override
    protected final void applyDamageEffects() {
        super.applyDamageEffects();

        if (weapon != null) {
            org.andengine.c.e.e flash = weapon.flash;
            // A flash already stored on the weapon is reused; otherwise a new one is created for
            // this hit.
            if (flash == null) {
                flash = new org.andengine.c.e.e(0.0f, 0.0f,
                        weapon.aH().a(1), ResourceManager.getInstance().vertexBufferManager);
            }
            flash.a(weapon.aD(), weapon.aE());
            if (!flash.W()) {
                weapon.a(flash);
            }

            // Fade the flash out and dispose of it afterwards.
            flash.a(new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f, new FlashEndListener(this, flash)));
        }
    }

    @Override
    protected final void detachSpriteParts() {
        super.detachSpriteParts();

        if (weapon != null) {
            // Both weapon calls are skipped when no weapon was assigned.
            weapon.ar();
            b(weapon);
        }
    }

    @Override
    protected void initSprites() {
        refreshSprite();
    }

    @Override
    public org.andengine.c.e.e getBody() {
        return this;
    }
}
