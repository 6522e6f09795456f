/*
 * Homing rocket. Its seven-argument launch sets a lifetime of 25, a target to chase and a text
 * label added to shotTurret. Each update2 step turns the velocity 0.75 degrees toward the target
 * and moves the label beneath the rocket. consumeAmmo counts hits down and attaches a hit
 * animation that ExplosionListener passes back to showExplosion. recycle spawns a DamageAura whose
 * hostility depends on the shooter.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.badlogic.gdx.math.Vector2;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.bonus.TurretListener;
import com.stfalcon.galaxyrecon.entity.aura.DamageAura;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public final class EnemyRocket extends Bullet implements TurretListener {

	/**
	 * consumeAmmo subtracts a float here, and compound assignment truncates, so 20 minus 0.5
	 * leaves 19.
	 */
	private int shotsLeft = 20;
	private org.andengine.opengl.c.c.c explosionTexture = ResourceManager.getInstance().fireTexture;
	private Mover target;
	private org.andengine.c.e.e label;

	public EnemyRocket() {
		super(ResourceManager.getInstance().rocketTexture);
	}

	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride, Mover target) {
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.lifetime = 25f;
		this.label = new org.andengine.c.e.e(aa(), ab() + ac(), ResourceManager.getInstance().labelFont, ResourceManager.getInstance().vertexBufferManager);
		GameScene.attachCamera().shotTurret.a(this.label);
		this.target = target;
		this.index = ProjectileType.ENEMY_ROCKET.ordinal();
	}
	
	protected void showExplosion(org.andengine.c.e.a_2 explosion) {
		ResourceManager.getInstance().engine.a(new ExplosionRemover(this, explosion));
	}
	
	@Override
	public void tick() {
		this.stop();
	}

	public boolean consumeAmmo(float amount) {
		this.shotsLeft -= amount;
		org.andengine.c.e.a_2 explosion = new org.andengine.c.e.a_2(0, 0, this.explosionTexture, ResourceManager.getInstance().vertexBufferManager);
		explosion.b_(this.V()/2 - explosion.V()/2, this.ac()/2 - explosion.ac()/2);
		this.a((c_2) explosion);
		// the hit animation removes itself once it has played
		explosion.b(70L, new ExplosionListener(this, explosion));
		// This becomes true once shotsLeft reaches zero or below, for example after the twentieth
		// call with amount 1.
		return this.shotsLeft <= 0;
	}

	@Override
	protected void recycle() {
		super.recycle();
		// The radius is Grenade's static blastRadius, so changing it there changes rockets too.
		DamageAura aura = new DamageAura(this.as()[0], this.as()[1], 10, 150, Grenade.blastRadius);
		// A non-allied BaseEnemy2 shooter yields a hostile aura with multiplier 3, and every other
		// shooter yields a friendly one with multiplier 1.
		if (this.shooter instanceof BaseEnemy2 && !((BaseEnemy2)this.shooter).allied) {
			aura.hostile = true;
			aura.damageMultiplier = 3;
		} else {
			aura.hostile = false;
			aura.damageMultiplier = 1f;
		}
		this.label.d();
		GameScene.attachCamera().a((c_2)aura);
	}
	
	@Override
	protected void update2() {
		super.update2();
		if (this.target != null) {
			Vector2 currentVelocity = body.getLinearVelocity();
			Vector2 desiredVector = this.target.getPosition().sub(body.getWorldCenter());
			desiredVector.nor();

			// steer a little towards the target each step
			float turn = 0;
			// Vector2.angle() is in degrees. For example, a velocity at 90 with the target at 120
			// becomes 90.75, and speed 8 then gives about (-0.10, 8.0); speed, not the current
			// length, sets the magnitude.
			if (desiredVector.angle() > currentVelocity.angle()) {
				turn = 0.75f;
			} else if (desiredVector.angle() < currentVelocity.angle()) {
				turn = -0.75f;
			}

			float angle = currentVelocity.angle() + turn;
			float safeX = (float)Math.cos(Math.toRadians(angle)) * this.speed;
			float safeY = (float)Math.sin(Math.toRadians(angle)) * this.speed;
			body.setLinearVelocity(safeX, safeY);
			this.m(new Vector2(safeX, safeY).angle() + 90);
		}
		this.label.b_(this.aa() + this.V()/2 - this.label.V()/2, this.ab() + this.ac());
	}

}
