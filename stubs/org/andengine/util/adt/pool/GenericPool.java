/* Stand-in for AndEngine (headless): org.andengine.util.adt.pool.GenericPool, keeps recycled items for reuse and makes new ones when empty. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	/** Called on every item handed out, a new one included. */
	protected void onHandleObtainItem(final T pItem) {
	}

	/** Called on every item given back, before it waits in the pool. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item;
		if(this.mAvailableItems.isEmpty()) {
			item = this.onAllocatePoolItem();
		} else {
			item = this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
		}
		this.onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
	}
}
