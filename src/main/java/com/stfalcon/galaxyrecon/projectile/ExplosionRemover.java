/*
 * Runnable that EnemyRocket.showExplosion passes to the engine; run() makes three calls on the
 * hit-animation sprite, in order.
 */
package com.stfalcon.galaxyrecon.projectile;

final class ExplosionRemover implements Runnable {
	final EnemyRocket owner;
	final org.andengine.c.e.a_2 explosion;

	ExplosionRemover(EnemyRocket owner2, org.andengine.c.e.a_2 explosion2) {
		owner = owner2;
		explosion = explosion2;
	}

	@Override
	public void run() {
		explosion.d(true);
		explosion.ap();
		explosion.d();
	}
}
