/*
 * Ties a kind number to a factory: b() returns create(), a(Object) calls reset and b(Object) calls
 * update, casting each argument to BaseEnemy, which throws for other types.
 */
package com.stfalcon.galaxyrecon.pool;

import com.stfalcon.galaxyrecon.entity.BaseEnemy;

public abstract class PoolItem extends org.andengine.e.a.c.a_2 {

    protected int kind;

    public PoolItem(int kind) {
        this.kind = kind;
    }

    public abstract BaseEnemy create();

    // Pool callbacks: item handling and allocation.
    @Override
    protected final void a(Object o) {
        ((BaseEnemy) o).reset();
    }

    @Override
    protected final Object b() {
        return create();
    }

    @Override
    protected final void b(Object o) {
        ((BaseEnemy) o).update();
    }

}
