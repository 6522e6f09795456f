/*
 * Builds the bullet MultiPool from thirteen BulletPools, one for each registered SimpleBullet.TYPE
 * and keyed by that type's ordinal, so bullets are later requested with the same integer. Each
 * BulletPool's getType() switch also matches on that ordinal, so adding or reordering TYPE
 * constants needs a matching case there.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.bullets.SimpleBullet;

import org.andengine.util.adt.pool.MultiPool;

public class BulletConstructor extends ObjectConstructor {
	
	public BulletConstructor() {
		super();
		// The pool field belongs to ObjectConstructor and is replaced with a fresh MultiPool
		// before any registration.
		pool = new MultiPool<>();
		pool.registerPool(SimpleBullet.TYPE.SIMPLE.ordinal(), new BulletPool(SimpleBullet.TYPE.SIMPLE.ordinal()));
		pool.registerPool(SimpleBullet.TYPE.ZOMBIE_GREEN_VOMMIT.ordinal(), new BulletPool(SimpleBullet.TYPE.ZOMBIE_GREEN_VOMMIT.ordinal()));
		pool.registerPool(SimpleBullet.TYPE.LASER.ordinal(), new BulletPool(SimpleBullet.TYPE.LASER.ordinal()));
		pool.registerPool(SimpleBullet.TYPE.BFG.ordinal(), new BulletPool(SimpleBullet.TYPE.BFG.ordinal()));
		pool.registerPool(SimpleBullet.TYPE.ENEMY_ROCKET.ordinal(), new BulletPool(SimpleBullet.TYPE.ENEMY_ROCKET.ordinal()));
		pool.registerPool(SimpleBullet.TYPE.FIRE.ordinal(), new BulletPool(SimpleBullet.TYPE.FIRE.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.GRENADE.ordinal(), new BulletPool(SimpleBullet.TYPE.GRENADE.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.MINE.ordinal(), new BulletPool(SimpleBullet.TYPE.MINE.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.WEB.ordinal(), new BulletPool(SimpleBullet.TYPE.WEB.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal(), new BulletPool(SimpleBullet.TYPE.LAUNCHER_GRENADE.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.ZOMBIE_HAND_GRENADE.ordinal(), new BulletPool(SimpleBullet.TYPE.ZOMBIE_HAND_GRENADE.ordinal()));

        // A TYPE constant without a registerPool call here has no pool under its ordinal.
        pool.registerPool(SimpleBullet.TYPE.ZOMBIE_THROWING_TRAP.ordinal(), new BulletPool(SimpleBullet.TYPE.ZOMBIE_THROWING_TRAP.ordinal()));
        pool.registerPool(SimpleBullet.TYPE.ZOMBIE_TRAP.ordinal(), new BulletPool(SimpleBullet.TYPE.ZOMBIE_TRAP.ordinal()));

	}

}
