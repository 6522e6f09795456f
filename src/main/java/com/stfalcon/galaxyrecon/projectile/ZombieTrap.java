/*
 * A stationary trap launched by SpawnTrap. launch pins it at speed 0 and angle -90 and keeps its
 * velocity at zero on each update. It also starts a pulse whose ZombieTrapPulseListener later arms
 * a ZombieTrapFrameListener, which recycles the trap. computeDamage scales damage by the shooter's
 * width and cancels it between allies.
 */
package com.stfalcon.galaxyrecon.projectile;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.MassData;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.PlayerShip;
import com.stfalcon.galaxyrecon.bonus.Mover;
import com.stfalcon.galaxyrecon.bonus.TurretHost;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.enemy.ExplodingEnemy;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.a.a_2;
import org.andengine.c.a.b_2;
import org.andengine.d.a.a.d;
import org.andengine.d.a.a.e;

public class ZombieTrap extends Bullet {
	static final String TAG = "GalaxyRecon_" + ZombieTrap.class.getName();

	@Override
	public final int computeDamage(Mover target) {
		int value = 0;
		if (active) {
			// Damage scales with the shooter's width and is truncated: damage 20 with width 0.75
			// gives 15.
			value = (int) (damage * shooter.getWidth());
			if (shooter instanceof PlayerShip) {
				// Two friendly-fire cases return 0: the player hitting an allied ExplodingEnemy
				// that is not detonating, and an allied BaseEnemy2's trap hitting the player.
				if (target instanceof ExplodingEnemy) {
					if (((ExplodingEnemy) target).allied &&
							!((ExplodingEnemy) target).detonating)
						value = 0; 
				}
			}
			if (target instanceof PlayerShip) {
				if (shooter instanceof BaseEnemy2) 
					if (((BaseEnemy2) shooter).allied)
						value = 0;  
			}
		}

		Log.v(TAG, "damage = " + value);
		return value;
	}

	@Override
	public final void launch(float centerX, float centerY, int d, float sp, 
			TurretHost ref, Float targetAngle) {

		// speed 0 and a fixed angle of -90 deg
		super.launch(centerX, centerY, d, 0.0f, ref, -90f);

		this.setInitialAngle(0);
		a(new a_2(0.2F, 0.0F, 1f, new ZombieTrapStartListener(this)));
		type = ProjectileType.ZOMBIE_TRAP.ordinal();

		this.body.setLinearVelocity(0f, 0f);		
		a(new b_2(pulseInterval, new ZombieTrapPulseListener(this)));
	}

	/**
	 * Field initializers run before the constructor body, so launch reads 5f unless the value was
	 * changed.
	 */
	private float pulseInterval = 5f;

	public ZombieTrap() {
		super(ResourceManager.getInstance().zombieTrapTexture);
		type = ProjectileType.ZOMBIE_TRAP.ordinal();
	}

	@Override
	protected final void update2() {
		this.body.setLinearVelocity(0f, 0f);
	}

	@Override
	protected final void updateVelocity() {
		this.body.setLinearVelocity(0f, 0f);
	}

	@Override
	protected final void initBody(e physicsWorld) {
		this.body = d.a(physicsWorld, as()[0], as()[1],
				getBodyWidth(), getBodyHeight(), BodyType.DynamicBody, GameScene.WALL_FIXTURE);

		MassData data = new MassData();
		data.mass = 1f;
		body.setMassData(data);
		// The user data lets code holding the body reach this trap through getUserData.
		body.setUserData(this);

		this.attachConnector();
		physicsWorld.a(connector);		
	}
}
