/*
 * Sets up enemy pooling: one EnemyPool per SimpleEnemy.POOL_TYPE constant is registered in a
 * MultiPool under that constant's ordinal, and the same ordinal is given to the pool as its type.
 * createObject and recycle, inherited from ObjectConstructor, then look pools up by that number,
 * so the enum ordinal is the shared key between enemy kind, MultiPool slot and EnemyPool's switch
 * case.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.enemies.base.SimpleEnemy;

import org.andengine.util.adt.pool.MultiPool;

public class EnemyConstructor extends ObjectConstructor {

    public EnemyConstructor() {
        // The MultiPool is created here and stored in the inherited pool field;
        // ObjectConstructor's methods dereference that field, so it has to be set before any
        // createObject or recycle call.
        pool = new MultiPool<>();
        // Each line uses one ordinal both as key and as pool type, so EnemyPool's case numbers
        // must follow the enum's declaration order; reordering or inserting a constant would make
        // that slot build a different enemy class unless the switch changes with it.
        pool.registerPool(SimpleEnemy.POOL_TYPE.SIMPLE_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SIMPLE_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.FAST_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.FAST_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SLOW_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SLOW_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BIG_1_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BIG_1_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BIG_2_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BIG_2_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BIG_3_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BIG_3_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.TOWER_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.TOWER_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.TOWER_ROCKET_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.TOWER_ROCKET_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.TOWER_LASER_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.TOWER_LASER_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SPIDER_1_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SPIDER_1_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SPIDER_2_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SPIDER_2_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SPIDER_3_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SPIDER_3_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BIG_SPIDER_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BIG_SPIDER_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.FAST_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.FAST_NEST_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SIMPLE_NEST_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.SLOW_NEST_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.SLOW_NEST_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BOSS_SPIDER_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BOSS_SPIDER_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_ENEMY.ordinal()));
        pool.registerPool(SimpleEnemy.POOL_TYPE.TOWER_SMALL_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.TOWER_SMALL_ENEMY.ordinal()));
        // These twenty registrations cover only the constants named here; any other ordinal has no
        // pool in this MultiPool.
        pool.registerPool(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal(), new EnemyPool(SimpleEnemy.POOL_TYPE.BOSS_ZOMBIE_DOCTOR_ENEMY.ordinal()));
    }

}
