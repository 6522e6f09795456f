/*
 * Stationary grenade. It uses a trigger fixture instead of the boundary one, fades in through an
 * a_2 modifier, and keeps both bodies still, while Grenade's explode still runs on recycle.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.scene.GameScene;

public class Mine extends Grenade {
	private static final String logTag4 = "GalaxyRecon_" + Mine.class.getName();

	public Mine() {
		super(ResourceManager.getInstance().mineTexture);
	}

	@Override
	public final void launch(float x, float y, int damage, float speed, TurretHost shooter, Float angleOverride, int level, float lifetime, float decay) {
		super.launch(x, y, damage, speed, shooter, angleOverride, level, lifetime, decay);
		this.r(0);
		// fade in from transparent
		this.a(new org.andengine.c.a.a_2(0.2f, 0.0f, 1.0f, new MineTimerListener(this)));
		this.index = ProjectileType.MINE.ordinal();
	}

	@Override
	protected void initBody(org.andengine.d.a.a.e physicsWorld) {
		// This matches Bullet.initBody except for GameScene.TRIGGER_FIXTURE.
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this.as()[0], this.as()[1], this.V(), this.ac(), BodyDef.BodyType.DynamicBody, GameScene.TRIGGER_FIXTURE);
		MassData minemassdata = new MassData();
		minemassdata.mass = 1;
		this.body.setMassData(minemassdata);
		this.body.setUserData(this);
		this.attachConnector();
		physicsWorld.a(this.connector);
	}
	
	@Override
	public void tick() {
		this.stop();
	}

	@Override
	protected void update2() {
		super.update2();
		// Grenade.update2 sets body2 to moveX/moveY, which this class never updates, so body2 is
		// zeroed again here.
		this.body2.setLinearVelocity(0, 0);
	}

	@Override
	protected void updateVelocity() {
		// This replaces Grenade's bob, tilt and speed decay, so applyVelocity holds the main body
		// still.
		this.velocityX = 0;
		this.velocityY = 0;
	}

}
