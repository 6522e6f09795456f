/*
 * Sets up the pickup pool: twelve PickupType constants, each stored under its ordinal together
 * with a PickupPoolItem built with the same ordinal. That ordinal is what EntityPool.obtain
 * receives and what PickupPoolItem.create switches on, so the enum's declaration order and the
 * create switch must agree.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.bonus.PickupType;

public final class PickupPool extends EntityPool {

    public PickupPool() {
        // Assigned before the registrations, which all go through pools; a new PickupType also
        // needs a case in PickupPoolItem.create, or create returns null for it.
        this.pools = new org.andengine.e.a.c.b_2();
        this.pools.a(PickupType.CASH.ordinal(), new PickupPoolItem(PickupType.CASH.ordinal()));
        this.pools.a(PickupType.GOLD.ordinal(), new PickupPoolItem(PickupType.GOLD.ordinal()));
        this.pools.a(PickupType.GUN.ordinal(), new PickupPoolItem(PickupType.GUN.ordinal()));
        this.pools.a(PickupType.SPEED_BONUS.ordinal(), new PickupPoolItem(PickupType.SPEED_BONUS.ordinal()));
        this.pools.a(PickupType.HEALTH_BONUS.ordinal(), new PickupPoolItem(PickupType.HEALTH_BONUS.ordinal()));
        this.pools.a(PickupType.DAMAGE_BONUS.ordinal(), new PickupPoolItem(PickupType.DAMAGE_BONUS.ordinal()));
        this.pools.a(PickupType.FIRERATE_BONUS.ordinal(), new PickupPoolItem(PickupType.FIRERATE_BONUS.ordinal()));
        this.pools.a(PickupType.INVISIBLE_BONUS.ordinal(), new PickupPoolItem(PickupType.INVISIBLE_BONUS.ordinal()));
        this.pools.a(PickupType.FREEZE_BONUS.ordinal(), new PickupPoolItem(PickupType.FREEZE_BONUS.ordinal()));
        this.pools.a(PickupType.FEAR_BONUS.ordinal(), new PickupPoolItem(PickupType.FEAR_BONUS.ordinal()));
        this.pools.a(PickupType.FRIENDLY_TOWER.ordinal(), new PickupPoolItem(PickupType.FRIENDLY_TOWER.ordinal()));
        this.pools.a(PickupType.CHAOS_BONUS.ordinal(), new PickupPoolItem(PickupType.CHAOS_BONUS.ordinal()));
    }

}
