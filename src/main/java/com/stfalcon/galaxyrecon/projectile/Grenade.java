/*
 * Bouncing grenade with a second, sensor body. launch resets the arc fields, creates body2
 * carrying a text sprite and registers its connector. Each update2 step pushes body2 along the
 * heading without the bob, while updateVelocity adds a shrinking sine bob to the main body and
 * slows both. The first block contact reverses the heading and arms it. recycle shuts down body2
 * and spawns a DamageAura from damage, level and blastRadius.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.BlockBody;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.bonus.TurretListener;
import com.stfalcon.galaxyrecon.entity.aura.DamageAura;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public class Grenade extends Bullet implements TurretListener {
	private static final String logTag3 = "GalaxyRecon_" + Grenade.class.getName();

	/**
	 * EnemyRocket also reads this value for its aura radius.
	 */
	public static int blastRadius = 200;
	float startX = 0;
	float waveOffset = (float)Math.PI/2;
	float waveAngle = 0;
	float amplitude = 1;
	float decay = 0.99f;
	Body body2;
	private float moveX;
	private float moveY;
	float rotation = 0;
	int level;
	private boolean armed = false;
	float pivotOffset;
	private int bounceCount = 0;
	org.andengine.c.e.e sprite;
	org.andengine.d.a.a.b_2 connector2;

	public Grenade() {
		super(ResourceManager.getInstance().grenadeTexture);
	}

	public Grenade(org.andengine.opengl.c.c.c pTextureRegion) {
		super(pTextureRegion);
	}

	public void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride, int level, float lifetime, float decay) {
		super.launch(x, y, damage, speed, shooter, angleOverride);
		this.am();
		// Grenades come back from cardPool for reuse, so the arc state is reset here rather than
		// left to the field initializers.
		this.amplitude = 1;
		this.decay = 0.99f;
		this.rotation = 0;
		this.startX = 0;
		this.waveOffset = (float)Math.PI/2;
		this.waveAngle = 0;
		this.bounceCount = 0;
		this.armed = false;
		this.lifetime = lifetime;
		// This is assigned after the reset, so the caller's decay wins.
		this.decay = decay;
		this.startX = this.aa();
		this.m(this.rotation);
		this.pivotOffset = this.ac()/4;
		this.level = level;
		this.sprite = new org.andengine.c.e.e(this.aa(), this.ab(), ResourceManager.getInstance().labelFont, ResourceManager.getInstance().vertexBufferManager);
		FixtureDef triggerParams = new FixtureDef();
		triggerParams.isSensor = true;
		this.body2 = org.andengine.d.a.a.d.a(GameScene.attachCamera().getPhysicsWorld(), this.aa() + this.V()/2, this.ab() + this.ac()/2, this.V(), this.ac(), BodyDef.BodyType.DynamicBody, triggerParams);
		this.connector2 = new org.andengine.d.a.a.b_2(this.sprite, this.body2, true, true);
		// this.world was set by super.launch, which must run first.
		this.world.a(this.connector2);
		GameScene.attachCamera().shotTurret.a(this.sprite);
		this.index = ProjectileType.GRENADE.ordinal();
	}

	@Override
	public void onCollide(BlockBody other) {
		// Only the first contact reverses the heading, and unlike Bullet the grenade is not
		// stopped.
		if (!this.armed) {
			this.angle += 180;
		}
		this.armed = true;
	}

	@Override
	public void tick() {
		this.stop();
	}

	@Override
	protected void recycle() {
		super.recycle();
		this.explode();
	}

	@Override
	protected void update2() {
		super.update2();
		if (this.body2 != null) {
			// body2 gets moveX and moveY from the previous updateVelocity, without the bob, and
			// applyVelocity then recomputes both.
			this.body2.setLinearVelocity(this.moveX, this.moveY);
			this.applyVelocity();
		}
	}

	@Override
	protected void updateVelocity() {
		float safeAngle = this.angle + 90;
		this.moveX = -(float)Math.cos(Math.toRadians(safeAngle)) * this.speed;
		this.moveY = -(float)Math.sin(Math.toRadians(safeAngle)) * this.speed;
		// bouncing arc: each completed half-wave halves the amplitude
		this.waveAngle += Math.PI * 2 / 100;
		// Each step adds 2π/100. waveAngle is held at π/2 from below, and crossing 3π/2 after 50
		// steps sends it back, so amplitude goes 1, 0.5, 0.25 every 50 steps.
		if ((this.waveAngle % (Math.PI * 2)) > -Math.PI/2 + Math.PI*2) {
			this.waveAngle = (float)(Math.PI*2)/4;
			this.amplitude *= 0.5f;
			this.playBounce();
		}
		if ((this.waveAngle % (Math.PI * 2)) < Math.PI/2) {
			this.waveAngle = (float)(Math.PI*2)/4;
		}
		this.waveOffset = -(float)Math.sin(this.waveAngle) * this.pivotOffset;
		this.waveOffset *= this.amplitude;
		// For example, speed 20 with decay 0.99 is about 12.1 after 50 steps.
		this.speed *= this.decay;
		this.velocityX = this.moveX;
		this.velocityY = this.moveY + this.waveOffset;

		// For example, velocityX 0.5 gives a rotation of -65.
		this.rotation = -this.velocityX * 40 - 45;
		this.m(this.rotation);
	}

	public void playBounce() {
		// The post-increment lets only the first three calls, counts 0 to 2, play the sound.
		if (this.bounceCount++ < 3) {
			AudioManager.getInstance().playGrenadeSound();
		}
	}

	public void explode() {
		this.body2.setActive(false);
		this.body2.setAwake(false);
		this.world.b(this.connector2);
		this.world.a(this.body2);
		this.sprite.d();

		DamageAura aura = new DamageAura(this.as()[0], this.as()[1], this.damage, this.level, Grenade.blastRadius);
		GameScene.attachCamera().a((c_2)aura);
	}

	@Override
	public final void o_() {
		super.o_();
	}
	
}
