/*
 * Animation listener for a rocket hit effect: three callbacks do nothing, and b() hands the
 * explosion to EnemyRocket.showExplosion.
 */
package com.stfalcon.galaxyrecon.projectile;

final class ExplosionListener implements org.andengine.c.e.b_2 {
	final EnemyRocket owner;
	final org.andengine.c.e.a_2 explosion;

	ExplosionListener(EnemyRocket owner2, org.andengine.c.e.a_2 explosion2) {
		owner = owner2;
		explosion = explosion2;
	}

	@Override
	public void a() {}

	@Override
	public void a(int frameIndex) {}

	@Override
	public void a(org.andengine.c.e.a_2 pendingTimer) {}

	@Override
	public void b() {
		owner.showExplosion(this.explosion);
	}
}
