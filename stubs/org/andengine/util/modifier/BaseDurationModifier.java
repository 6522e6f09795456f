/* Stand-in for AndEngine (headless): org.andengine.util.modifier.BaseDurationModifier, a modifier that runs for a fixed time. */
package org.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected final float mDuration;

	public BaseDurationModifier(final float pDuration) {
		this(pDuration, null);
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			this.onModifierStarted(pItem);
		}
		final float secondsUsed = Math.max(0, Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed));
		this.mSecondsElapsed += secondsUsed;
		this.onManagedUpdate(secondsUsed, pItem);
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	/** Called once, on the first update after construction or reset. */
	protected abstract void onManagedInitialize(final T pItem);

	/** Called on every update, after the elapsed time has been advanced by pSecondsElapsed. */
	protected abstract void onManagedUpdate(final float pSecondsElapsed, final T pItem);
}
