/*
 * Base for the single-kind pools: when GenericPool is empty it allocates through getType, the
 * subclass factory; every obtained item is reset and every recycled one gets onRemoveFromWorld.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.PoolSprite;

import org.andengine.util.adt.pool.GenericPool;

public abstract class ObjectPool extends GenericPool<PoolSprite> {

    protected int type;

    public ObjectPool(int pType) {
        this.type = pType;
    }

    @Override
    protected PoolSprite onAllocatePoolItem() {
        return getType();
    }

    @Override
    protected void onHandleObtainItem(final PoolSprite pBullet) {
        pBullet.reset();
    }

    @Override
    protected void onHandleRecycleItem(final PoolSprite pObject) {
        pObject.onRemoveFromWorld();
    }

    public abstract PoolSprite getType();

    public String test() {
        return String.valueOf(type);
    }
}
