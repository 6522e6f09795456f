/*
 * Base projectile that every projectile class here extends. launch resets its state, picks a
 * heading, builds a dynamic Box2D body and registers a BulletPhysicsConnector, whose step calls
 * update2. The first step sets the body velocity and hands the bullet to shotTurret. Later steps
 * pass it to cardPool once its lifetime has run out or it is no longer active. The first update()
 * after a launch runs recycle(), which deactivates the body.
 */
package com.stfalcon.galaxyrecon.projectile;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.entity.BaseEnemy;
import com.stfalcon.galaxyrecon.entity.BlockBody;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Combatant;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.entity.effect.EffectType;
import com.stfalcon.galaxyrecon.entity.effect.TimedEffect;
import com.stfalcon.galaxyrecon.weapon.enemy.EnemyMinePlanter;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class Bullet extends BaseEnemy implements Combatant {
	private static final String logTag = "GalaxyRecon_" + Bullet.class.getName();

	protected float spawnTime;
	/**
	 * This is measured in clock time and reset to 5 by launch; a value of -1 turns off timed
	 * expiry in update2.
	 */
	protected float lifetime;
	protected float currentTime;
	protected float elapsed;
	/**
	 * This is the GameScene fetched at construction; time, the physics world and both pools come
	 * from it.
	 */
	protected final GameScene clock = GameScene.attachCamera();
	protected float velocityX;
	protected float velocityY;
	protected float speed;
	protected float damage = 10;
	protected float initialScale = 1f;
	protected float bounciness = 0.3f;
	public boolean persistent = false;
	/**
	 * getDamage() returns this value, not damage.
	 */
	public float scale = 1f;
	protected org.andengine.d.a.a.e world;
	protected Body body;
	/**
	 * This stays false until the first update2 step has set the velocity and handed the bullet to
	 * shotTurret.
	 */
	protected boolean registered;
	protected org.andengine.d.a.a.b_2 connector; // the connector holding un-/registered body together with sprite
	/**
	 * When this is false, computeDamage returns 0, and a registered bullet goes to cardPool on its
	 * next step.
	 */
	public boolean active;
	protected boolean initialized;
	public float opacity = 1f;
	protected TurretHost shooter = null;
	private Float angleOverride = null;
	protected float angle = 0;

	public Bullet() {
		super(ResourceManager.getInstance().bulletTexture, ResourceManager.getInstance().vertexBufferManager);
	}

	public Bullet(org.andengine.opengl.c.c.c pTextureRegion) {
		super(pTextureRegion, ResourceManager.getInstance().vertexBufferManager);
	}

	public int computeDamage(Mover other) {
		int result;
		// A hit counts only while active. It also does not count when a player shot meets an
		// allied, unexposed ExplodingEnemy, or when an allied BaseEnemy2's shot meets the player.
		if (this.active && (!(this.shooter instanceof PlayerShip) || !(other instanceof ExplodingEnemy) || !((ExplodingEnemy)other).allied || ((ExplodingEnemy)other).exposed) 
				&& (!(other instanceof PlayerShip) || !(this.shooter instanceof BaseEnemy2) || !((BaseEnemy2)this.shooter).allied)) {
			result = (int)(this.damage * this.shooter.getWidth());
		} else {
			result = 0;
		}
		// stop() runs on every path, so a second call on the same bullet finds active false and
		// returns 0.
		this.stop();
		return result;
	}

	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride) {
		this.opacity = 1;
		this.index = ProjectileType.SIMPLE.ordinal();
		this.active = true;
		this.registered = false;
		this.b_(x - this.aC().b()/2, y - this.aC().c()/2);
		this.angleOverride = angleOverride;
		this.shooter = shooter;
		this.spawnTime = this.clock.elapsedTime;
		// Fire, EnemyRocket and Grenade assign their own lifetime after calling super.launch.
		this.lifetime = 5;
		this.damage = damage;
		this.speed = speed;
		// A player using MINE_PLANTER aims with the weapon's rotation, and every other shooter
		// uses angleOverride or the sprite's target angle. Either way, 90 is added.
		if (this.shooter instanceof PlayerShip && ((PlayerShip)this.shooter).currentWeapon.getWeapon() == PlayerWeapon.MINE_PLANTER) {
			this.angle = ((EnemyMinePlanter)((PlayerShip)this.shooter).currentWeapon).rotation + 90;
		} else {
			this.angle = (this.angleOverride == null) ? this.shooter.getSprite().getTargetAngle() + 90 : this.angleOverride + 90;
		}
		this.m(angle);
		// world must be set before initBody, which registers the connector with it; recycle uses
		// it again.
		this.world = this.clock.getPhysicsWorld();
		this.initBody(this.world);
		this.r(1f);
		this.c(true);
		this.initialized = true;
	}

	public void onCollide(BlockBody other) {
		// This stops the body, plays a SMALL_EXPLOSION from cardPoolTwo, then clears active so the
		// bullet goes to cardPool on its next step.
		this.body.setLinearVelocity(0, 0);
		TimedEffect boom = (TimedEffect)this.clock.cardPoolTwo.a(EffectType.SMALL_EXPLOSION.ordinal());
		boom.playAt(this.aa(), this.ab(), 1, this.clock.shotTurret);

		this.stop();
	}

	protected void initBody(org.andengine.d.a.a.e physicsWorld) {
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this.as()[0], this.as()[1], this.V(), this.ac(), BodyDef.BodyType.DynamicBody, GameScene.BOUNDARY_FIXTURE);
		MassData minemassdata = new MassData();
		minemassdata.mass = 1;
		this.body.setMassData(minemassdata);
		// The user data lets code holding only the Box2D body get back to this Bullet.
		this.body.setUserData(this);
		this.attachConnector();
		// Registering the connector is what makes physics steps call update2.
		physicsWorld.a(this.connector);
	}

	public final TurretHost getHost() {
		return this.shooter;
	}

	@Override
	public final void update() {
		// update is final, so subclasses hook in through recycle, which runs once per launch here.
		if (this.initialized) {
			this.recycle();
			this.initialized = false;
		} else {
			this.d();
		}
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return this.persistent;
	}

	@Override
	public final float getDamage() {
		return this.scale;
	}

	protected void recycle() {
		// Exceptions and Errors are logged, not thrown, and active is cleared only if every
		// earlier call succeeded.
		try {
			this.body.setActive(false);
			this.body.setAwake(false);
			this.world.b(this.connector);
			this.world.a(this.body);
			this.am();
			this.d();
			this.active = false;
		} catch (Exception ex) {
			Log.e("Bullet", "Recycle Exception", ex);
		} catch (Error err) {
			Log.e("Bullet", "Recycle Error", err);
		}
	}

	protected void update2() {
		this.currentTime = this.clock.elapsedTime;
		// With lifetime -1, elapsed becomes -2, and -1 <= -2 is false, so such a bullet ends only
		// by losing active.
		if (this.lifetime == -1) {
			this.elapsed = this.lifetime - 1;
		} else {
			this.elapsed = this.currentTime - this.spawnTime;
		}
		// For example, spawned at 10.0 with lifetime 5, at 15.2 elapsed is 5.2 and the bullet is
		// handed over. This check runs before registration, so the first step never hands it over.
		if ((this.lifetime <= this.elapsed || !this.active) && this.registered) {
			this.clock.cardPool.a(this);
		}
		if (!this.registered) {
			this.applyVelocity();
			this.registered = true;
			this.clock.shotTurret.a(this);
		}
	}

	protected void updateVelocity() {
		// Angle 0 gives velocity (0, -speed), and angle 90 gives (speed, 0) up to rounding.
		float safeAngle = this.angle + 90;
		this.velocityX = -(float)Math.cos(Math.toRadians(safeAngle)) * this.speed;
		this.velocityY = -(float)Math.sin(Math.toRadians(safeAngle)) * this.speed;
	}

	protected final void applyVelocity() {
		this.updateVelocity();
		this.body.setLinearVelocity(this.velocityX, this.velocityY);
	}

	public final void stop() {
		this.body.setLinearVelocity(0, 0);
		if (this.active) {
			this.active = false;
		}
	}

	protected final void attachConnector() {
		this.connector = new BulletPhysicsConnector(this, this, this.body);
	}

}
