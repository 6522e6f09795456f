/*
 * Builds the MultiPool for items that drop into the game. It registers twelve DropedStaffPools,
 * one for each listed SimpleDroppedOutStuff.POOL_TYPE and keyed by that constant's ordinal. Later
 * requests use the same ordinal to reach the right pool. That ordinal also becomes the pool's
 * type, which DropedStaffPool's switch turns into a concrete bonus class. Adding or reordering
 * POOL_TYPE constants therefore needs a registration here and a matching case there.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.basic_objects.SimpleDroppedOutStuff;

import org.andengine.util.adt.pool.MultiPool;

public class DropedStafConstructor extends ObjectConstructor {
	
	public DropedStafConstructor() {
		super();
		// The pool field is inherited from ObjectConstructor and is replaced with a fresh
		// MultiPool before the twelve registrations below.
		pool = new MultiPool<>();
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.CASH.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.GOLD.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.GOLD.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.GUN.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.GUN.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.SPEED_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.SPEED_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.HEALTH_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.HEALTH_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.DAMAGE_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.DAMAGE_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.FIRERATE_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.FIRERATE_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.INVISIBLE_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.INVISIBLE_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.FREEZE_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.FREEZE_BONUS.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.FEAR_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.FEAR_BONUS.ordinal()));
		// FRIENDLY_TOWER is registered like the others; whatever its ordinal is, DropedStaffPool
		// must map that same number to FriendlyTowerBonus.
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.FRIENDLY_TOWER.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.FRIENDLY_TOWER.ordinal()));
		pool.registerPool(SimpleDroppedOutStuff.POOL_TYPE.CHAOS_BONUS.ordinal(), new DropedStaffPool(SimpleDroppedOutStuff.POOL_TYPE.CHAOS_BONUS.ordinal()));
	}

}
