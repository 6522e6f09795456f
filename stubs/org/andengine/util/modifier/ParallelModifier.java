/* Stand-in for AndEngine (headless): org.andengine.util.modifier.ParallelModifier, modifiers run side by side; it finishes when all of them have. */
package org.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mModifiers;
	private final float mDuration;

	@SafeVarargs
	public ParallelModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty pModifiers is accepted in this stub (duration 0, finished on the first update),
	 * unlike AndEngine, which throws IllegalArgumentException for an empty array.
	 */
	@SafeVarargs
	public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		this.mModifiers = pModifiers;
		float duration = 0;
		for(int i = 0; i < pModifiers.length; i++) {
			duration = Math.max(duration, pModifiers[i].getDuration());
		}
		this.mDuration = duration;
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
			this.onModifierStarted(pItem);
		}
		float secondsUsed = 0;
		boolean allFinished = true;
		for(int i = 0; i < this.mModifiers.length; i++) {
			secondsUsed = Math.max(secondsUsed, this.mModifiers[i].onUpdate(pSecondsElapsed, pItem));
			if(!this.mModifiers[i].isFinished()) {
				allFinished = false;
			}
		}
		this.mSecondsElapsed += secondsUsed;
		if(allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for(int i = 0; i < this.mModifiers.length; i++) {
			this.mModifiers[i].reset();
		}
	}
}
