/*
 * Callback attached to the SpawnTrap explosion aura; of its four methods only a(a_2) acts, calling
 * d() on the sprite it receives.
 */
package com.stfalcon.galaxyrecon.projectile;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class SpawnTrapListener implements b_2 {

	private final SpawnTrap owner;

	SpawnTrapListener(SpawnTrap ref) { this.owner = ref; }

	@Override
	public final void a() { }

	@Override
	public final void b() { }

	@Override
	public final void a(a_2 animatedSprite) {
		animatedSprite.d();
	}

	@Override public void a(int frameNumber) {  

	}
}
