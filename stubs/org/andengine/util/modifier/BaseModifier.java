/* Stand-in for AndEngine (headless): org.andengine.util.modifier.BaseModifier, the listeners, the started and finished flags, the seconds elapsed and the auto-unregister flag of a modifier. */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	protected boolean mStarted;
	protected float mSecondsElapsed;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier() {
	}

	public BaseModifier(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	/** Subclasses that hold more state reset it too, after this. */
	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if(pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	protected void onModifierStarted(final T pItem) {
		for(int i = 0; i < this.mModifierListeners.size(); i++) {
			this.mModifierListeners.get(i).onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for(int i = 0; i < this.mModifierListeners.size(); i++) {
			this.mModifierListeners.get(i).onModifierFinished(this, pItem);
		}
	}
}
