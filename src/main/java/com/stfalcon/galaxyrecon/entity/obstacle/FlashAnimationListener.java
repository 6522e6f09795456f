/*
 * Callback attached to a hit-flash sprite by Enemy.showHitFlash; of its four methods only the
 * no-argument b() acts, handing the flash to Enemy.scheduleRemoval.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;

final class FlashAnimationListener implements b_2 {
	final Enemy ship;
	final a_2 sprite;

	FlashAnimationListener(Enemy ship, a_2 sprite) {
		this.ship = ship;
		this.sprite = sprite;
	}

	@Override
	public final void a(final a_2 pAnimatedSprite) {
	}

	@Override
	public final void a(final int pFrameIndex) {
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
		ship.scheduleRemoval(sprite);
	}
}
