/*
 * Hands out pooled entities by kind and takes them back; subclasses must assign pools in their
 * constructors.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.entity.BaseEnemy;

public abstract class EntityPool {

    protected org.andengine.e.a.c.b_2 pools;

    public final BaseEnemy obtain(int kind) {
        return (BaseEnemy) this.pools.a(kind);
    }

    public final void release(BaseEnemy enemy) {
        this.pools.a(enemy.index, enemy);
    }
}
