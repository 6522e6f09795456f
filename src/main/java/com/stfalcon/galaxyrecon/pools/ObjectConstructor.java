/*
 * Hands out pooled sprites by kind number and routes returned ones back by their own poolType
 * field, through the MultiPool a subclass stores in pool.
 */
package com.stfalcon.galaxyrecon.pools;

import com.stfalcon.galaxyrecon.objects.PoolSprite;

import org.andengine.util.adt.pool.MultiPool;

public abstract class ObjectConstructor {

    protected MultiPool<PoolSprite> pool;

    public PoolSprite createObject(int pPoolItem) {
        return pool.obtainPoolItem(pPoolItem);
    }

    public void recycle(PoolSprite pObject) {
        pool.recyclePoolItem(pObject.poolType, pObject);
    }

}
