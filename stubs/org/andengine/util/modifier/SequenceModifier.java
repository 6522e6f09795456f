/* Stand-in for AndEngine (headless): org.andengine.util.modifier.SequenceModifier, modifiers run one after the other; time left over by one goes to the next. */
package org.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mSubSequenceModifiers;
	private final float mDuration;
	private int mCurrentSubSequenceModifierIndex;

	@SafeVarargs
	public SequenceModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty pModifiers is accepted in this stub, giving duration 0 and a finish on the first
	 * update, unlike AndEngine, which throws IllegalArgumentException when no modifiers are given.
	 */
	@SafeVarargs
	public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		this.mSubSequenceModifiers = pModifiers;
		float duration = 0;
		for(int i = 0; i < pModifiers.length; i++) {
			duration += pModifiers[i].getDuration();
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
		float secondsRemaining = pSecondsElapsed;
		while(this.mCurrentSubSequenceModifierIndex < this.mSubSequenceModifiers.length) {
			final IModifier<T> current = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
			secondsRemaining -= current.onUpdate(secondsRemaining, pItem);
			if(!current.isFinished()) {
				break;
			}
			this.mCurrentSubSequenceModifierIndex++;
			if(secondsRemaining <= 0) {
				break;
			}
		}
		if(this.mCurrentSubSequenceModifierIndex >= this.mSubSequenceModifiers.length) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		final float secondsUsed = pSecondsElapsed - secondsRemaining;
		this.mSecondsElapsed += secondsUsed;
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentSubSequenceModifierIndex = 0;
		for(int i = 0; i < this.mSubSequenceModifiers.length; i++) {
			this.mSubSequenceModifiers[i].reset();
		}
	}
}
