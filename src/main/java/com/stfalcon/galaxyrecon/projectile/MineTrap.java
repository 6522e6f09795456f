/*
 * A grenade variant whose explosion stops its physics body, passes the connector and body to the
 * world's b and a methods and calls d() on its sprite. It then adds a DamageAura built with 70.0f,
 * the level and blastRadius, always marked hostile.
 */
package com.stfalcon.galaxyrecon.projectile;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.entity.aura.DamageAura;
import com.stfalcon.galaxyrecon.scene.GameScene;

import org.andengine.c.c_2;

public final class MineTrap extends Grenade {

	@Override
	protected final void recycle() {
		super.recycle();
	}

	@Override
	public final void explode()			{
		this.body.setActive(false);
		this.body.setAwake(false);
		world.b(connector);
		world.a(body);
		sprite.d();		

		DamageAura aura = new DamageAura(as()[0],
				as()[1], 70.0f, level,
				blastRadius);
		aura.hostile = true;
		GameScene.attachCamera().a((c_2) aura);
	}

	public MineTrap()	{
		super(ResourceManager.getInstance().mineTexture);		
	}
}
