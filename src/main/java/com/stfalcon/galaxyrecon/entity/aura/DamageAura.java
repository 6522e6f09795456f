/*
 * Area damage that, on each timer tick, plays a sound, may shake the view, and hurts dynamic
 * physics bodies whose movers pass a radius test. The constructor hooks an AuraTimerListener to
 * tickInterval, and that listener reaches pulse either directly or through an AuraPulseTask. pulse
 * filters the physics world's bodies and hands each match to damageBody, which picks a damage rule
 * from the body's user data and the hostile flag.
 */
package com.stfalcon.galaxyrecon.entity.aura;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.entity.obstacle.Enemy;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.f.e.zombie.GiantZombie;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.opengl.c.c.c;

import java.util.Iterator;

public class DamageAura extends org.andengine.c.e.a_2 implements Combatant {
    private static final String TAG = "GalaxyRecon_" + DamageAura.class.getName();
    /**
     * When true the aura can hurt the player ship and spares giant zombies; when false it spares
     * exploding enemies whose shield is still up.
     */
    public boolean hostile;
    /**
     * Scales damage only for the player ship; enemies always take the raw damage value.
     */
    public float damageMultiplier = 1.0F;
    /**
     * When true, each pulse also calls gameModel.shake(10).
     */
    private boolean continuous;
    private int soundId;
    private float damage;
    private float radius;
    private org.andengine.d.a.a.e world;
    private int tickInterval;

    DamageAura self;

    public DamageAura(float pX, float pY, float damage, float radius, int soundId) {
        this(pX, pY, damage, radius, ResourceManager.getInstance().auraRegion, soundId);
    }

    public DamageAura(float pX, float pY, float damage, float radius, c pTextureRegion, int soundId) {
        // Defaults to a tick interval of 60 and continuous, shaking pulses.
        this(pX, pY, damage, radius, pTextureRegion, 60, true, soundId);
    }

    public DamageAura(float pX, float pY, float damage, float radius, c pTextureRegion,
                      int tickInterval, boolean continuous, int soundId) {
        super(pX, pY, pTextureRegion, ResourceManager.getInstance().vertexBufferManager);
        this.continuous = continuous;
        this.soundId = soundId;
        this.damage = damage;
        this.radius = radius;
        // Read once here, so GameScene must already hold its physics world when an aura is built.
        this.world = GameScene.getInstance().getPhysicsWorld();
        // Lets AuraPulseTask reach this aura through the listener's aura field.
        this.self = this;
        b_(aa()-V()/2, ab()-ac()/2);
        this.tickInterval = tickInterval;
        b(this.tickInterval, new AuraTimerListener(this));
    }


    /**
     * Applies this aura's damage to one body; nothing happens when damage is zero or less.
     */
    protected void damageBody(Body bd) {
        if (this.damage > 0.0F) {
            // A friendly aura does not hurt shielded exploding enemies
            if ((!hostile) && ((bd.getUserData() instanceof ExplodingEnemy)) && (((ExplodingEnemy) bd.getUserData()).shielded) && (!((ExplodingEnemy) bd.getUserData()).shieldDown)) {
                return;
            }
            // A hostile aura does not hurt giant zombies
            if ((hostile) && ((bd.getUserData() instanceof GiantZombie))) {
                return;
            }
            // Tested before PlayerShip and Enemy, so a BaseEnemy2 always takes plain damage and,
            // if that kills it, credits the player's kill.
            if ((bd.getUserData() instanceof BaseEnemy2)) {
                BaseEnemy2 e = (BaseEnemy2) bd.getUserData();
                boolean dead = e.takeDamage(this.damage, this);
                if (dead) {
                    GameScene.getInstance().getPlayer().onEnemyKilled(e);
                }
            } else if (((hostile) && (bd.getUserData() instanceof PlayerShip))) {
                PlayerShip ps = (PlayerShip) bd.getUserData();
                // Example: damage 20 with damageMultiplier 1.5 costs the player 30.
                ps.takeDamage(this.damage * this.damageMultiplier);
            } else if ((bd.getUserData() instanceof Enemy)) {
                Enemy enemy = (Enemy) bd.getUserData();
                enemy.takeDamage(this.damage);
            }
        }
    }

    protected void pulse() {
        AudioManager.getInstance().playExplosion(this.soundId);
        if (this.continuous) {
            ResourceManager.getInstance().gameModel.shake(10.0F);
        }
        // Walks every body in the physics world; only dynamic bodies whose user data is a Mover
        // are tested.
        Iterator bodies = this.world.a();
        while (bodies.hasNext()) {
            Body curBody = (Body) bodies.next();
            if (curBody.getType() != BodyType.DynamicBody) {
                continue;
            }
            if ((curBody.getUserData() instanceof Mover)) {
                Mover m = (Mover) curBody.getUserData();
                Vector2 vel = m.getVelocity();
                // The tested length is that of the as() point minus the mover's velocity: with
                // as() at (100, 50) and velocity (97, 46) the vector is (3, 4), length 5, so any
                // radius above 5 hits.
                Vector2 center = new Vector2(this.as()[0], this.as()[1]);
                center.x -= vel.x;
                center.y -= vel.y;
                if (Math.sqrt(center.x * center.x + center.y * center.y) < this.radius) {
                    damageBody(curBody);
                }
            }
        }
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isAlive() {
        return false;
    }

    /**
     * Returns a fixed 3 as the Combatant damage value, independent of the damage field.
     */
    @Override
    public final float getDamage() {
        return 3.0F;
    }

}
