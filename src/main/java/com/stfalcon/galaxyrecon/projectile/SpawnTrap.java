/*
 * A grenade variant whose explosion tears down its body the same way MineTrap does. It then leaves
 * behind a ZombieTrap at the values from as() and an explosion DamageAura with a SpawnTrapListener
 * attached.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.aura.DamageAura;
import com.stfalcon.galaxyrecon.enemy.BaseEnemy2;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public final class SpawnTrap extends Grenade {

	@Override
	protected final void recycle() {
		super.recycle();
	}

	@Override
	protected final void playBounce() { 
		super.recycle();
	}

	@Override
	public final void explode() {
		this.body.setActive(false);
		this.body.setAwake(false);
		world.b(connector);
		world.a(body);
		sprite.d();

		// ZombieTrap.launch ignores the passed speed and angle, so only the position, the 20 and
		// the shooter take effect.
		final ZombieTrap zombie = new ZombieTrap(); 
		zombie.launch(
				as()[0],
				as()[1],
				20, 0, shooter, shooter.getSprite().getTargetAngle());
		zombie.registered = true;
		GameScene.attachCamera().entityLayerOne.a(zombie);		

		DamageAura aura = new DamageAura(as()[0],
				as()[1], 1f, 20.0f,
				ResourceManager.getInstance().explosionTexture, 0);
		// The aura is marked hostile only for a BaseEnemy2 shooter that is not allied; for any
		// other shooter the flag stays as constructed.
		if (shooter instanceof BaseEnemy2) {
			if (!((BaseEnemy2) shooter).allied)
				aura.hostile = true;
		}
		aura.a(60L, new SpawnTrapListener(this));
		GameScene.attachCamera().a((c_2) aura);
	}

	public SpawnTrap()	{
		super(ResourceManager.getInstance().spawnTrapTexture);		
	}
}
