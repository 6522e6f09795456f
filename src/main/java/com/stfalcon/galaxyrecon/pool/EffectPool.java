/*
 * Sets up the effect pool: for each of eight EffectType constants, an EffectPoolItem built with
 * that constant's ordinal is stored under the same ordinal. The number later handed to obtain
 * therefore reaches an item whose create switch runs the case for that same number.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.entity.effect.EffectType;

public final class EffectPool extends EntityPool {

    public EffectPool() {
        // Assigned first because the registrations below and every later obtain or release call go
        // through pools.
        this.pools = new org.andengine.e.a.c.b_2();
        this.pools.a(EffectType.SMALL_EXPLOSION.ordinal(), new EffectPoolItem(EffectType.SMALL_EXPLOSION.ordinal()));
        this.pools.a(EffectType.BLOOD_EXPLOSION.ordinal(), new EffectPoolItem(EffectType.BLOOD_EXPLOSION.ordinal()));
        this.pools.a(EffectType.BLOOD_MARK.ordinal(), new EffectPoolItem(EffectType.BLOOD_MARK.ordinal()));
        this.pools.a(EffectType.BLOOD_HIT_EFFECT.ordinal(), new EffectPoolItem(EffectType.BLOOD_HIT_EFFECT.ordinal()));
        this.pools.a(EffectType.BURN_SPARCLES.ordinal(), new EffectPoolItem(EffectType.BURN_SPARCLES.ordinal()));
        this.pools.a(EffectType.BURN_FIRE.ordinal(), new EffectPoolItem(EffectType.BURN_FIRE.ordinal()));
        this.pools.a(EffectType.DIE_ENEMY.ordinal(), new EffectPoolItem(EffectType.DIE_ENEMY.ordinal()));
        this.pools.a(EffectType.DIE_TOWER.ordinal(), new EffectPoolItem(EffectType.DIE_TOWER.ordinal()));
    }

}
