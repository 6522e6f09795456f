/* Stand-in for AndEngine (headless): org.andengine.util.modifier.LoopModifier, runs a modifier a number of times (or forever), with a loop listener. */
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	protected final IModifier<T> mModifier;
	protected final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null, null);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float getDuration() {
		return (this.mLoopCount == LOOP_CONTINUOUS) ? Float.POSITIVE_INFINITY : this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
			if(this.mLoopCount == 0) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
				return 0;
			}
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
			}
		}
		float secondsRemaining = pSecondsElapsed;
		while(!this.mFinished) {
			final float secondsUsed = this.mModifier.onUpdate(secondsRemaining, pItem);
			secondsRemaining -= secondsUsed;
			if(!this.mModifier.isFinished()) {
				break;
			}
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else {
				this.mModifier.reset();
				if(this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
				/* A loop that took no time would spin forever: the next one runs on the next update. */
				if(secondsRemaining <= 0 || secondsUsed <= 0) {
					break;
				}
			}
		}
		final float secondsUsed = pSecondsElapsed - secondsRemaining;
		this.mSecondsElapsed += secondsUsed;
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}

	public static interface ILoopModifierListener<T> {
		public void onLoopStarted(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);

		public void onLoopFinished(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);
	}
}
