/*
 * A static obstacle built on Enemy that ignores damage: a hit only adds a flash and returns false,
 * and its per-update hook zeroes the body's velocity.
 */
package com.stfalcon.galaxyrecon.entity.obstacle;

import com.stfalcon.galaxyrecon.core.ResourceManager;

public final class Barrier extends Enemy {
	public boolean indestructible;

	public Barrier(float pX, float pY) {
		super(pX, pY, ResourceManager.getInstance().barrierRegion);
		mass = 99999;
		aB();
		r(0);
	}

	@Override
	public final boolean takeDamage(float damage) {
		showHitFlash();
		return false;
	}

	/**
	 * Left empty so Enemy's constructor builds no body; resetBody later runs Enemy's version,
	 * which then reads the mass of 99999 set in the constructor.
	 */
	@Override
	public final void createBody() {
	}

	@Override
	public final void updateAim() {
		body.setLinearVelocity(0, 0);
	}

	public final void resetBody() {
		super.createBody();
	}

	@Override
	public final void destroy() {
		super.destroy();
		ResourceManager.getInstance().engine.a(new BarrierEffectTask(this));
	}

	@Override
	public final void o_() {
		super.o_();
		a(new org.andengine.c.a.a_2(0.5f, 0f, 1f));
	}
}
