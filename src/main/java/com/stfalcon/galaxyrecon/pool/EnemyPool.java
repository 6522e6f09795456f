/*
 * Sets up the enemy pool with twenty EnemyType constants, each stored under its own ordinal
 * alongside an EnemyPoolItem built with that same ordinal. EntityPool.obtain then takes an
 * ordinal, and the item's create switch turns it into a concrete enemy class. Keys and switch
 * cases both rest on ordinal values, so reordering or inserting EnemyType constants changes which
 * class a given constant produces.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.enemy.EnemyType;

public final class EnemyPool extends EntityPool {

    public EnemyPool() {
        // Must be assigned before the registrations below and before any obtain or release call,
        // all of which go through pools.
        this.pools = new org.andengine.e.a.c.b_2();

        // Both arguments carry the same ordinal, so the value later handed to obtain and the kind
        // that EnemyPoolItem.create switches on agree.
        this.pools.a(EnemyType.SIMPLE_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SIMPLE_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.FAST_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.FAST_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.SLOW_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SLOW_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.BIG_1_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BIG_1_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.BIG_2_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BIG_2_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.BIG_3_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BIG_3_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.TOWER_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.TOWER_ENEMY.ordinal()));
        this.pools.a(EnemyType.TOWER_ROCKET_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.TOWER_ROCKET_ENEMY.ordinal()));
        this.pools.a(EnemyType.TOWER_LASER_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.TOWER_LASER_ENEMY.ordinal()));
        this.pools.a(EnemyType.SPIDER_1_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SPIDER_1_ENEMY.ordinal()));
        this.pools.a(EnemyType.SPIDER_2_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SPIDER_2_ENEMY.ordinal()));
        this.pools.a(EnemyType.SPIDER_3_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SPIDER_3_ENEMY.ordinal()));
        this.pools.a(EnemyType.BIG_SPIDER_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BIG_SPIDER_ENEMY.ordinal()));
        this.pools.a(EnemyType.FAST_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.FAST_NEST_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.SLOW_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.SLOW_NEST_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.BOSS_SPIDER_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BOSS_SPIDER_ENEMY.ordinal()));
        this.pools.a(EnemyType.BOSS_ZOMBIE_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BOSS_ZOMBIE_ENEMY.ordinal()));
        this.pools.a(EnemyType.TOWER_SMALL_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.TOWER_SMALL_ENEMY.ordinal()));
        // A new EnemyType needs both a line here and a case in EnemyPoolItem.create; without the
        // case, create returns null for that kind.
        this.pools.a(EnemyType.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal(), new EnemyPoolItem(EnemyType.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal()));
    }
}
