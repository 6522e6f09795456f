/* Stand-in for AndEngine (headless): org.andengine.util.modifier.BaseDoubleValueSpanModifier, a modifier that moves two values from their starts to their ends, eased alike. */
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDoubleValueSpanModifier<T> extends BaseDurationModifier<T> {
	private final float mFromValueA;
	private final float mValueSpanA;
	private final float mFromValueB;
	private final float mValueSpanB;
	protected final IEaseFunction mEaseFunction;

	public BaseDoubleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA, final float pFromValueB, final float pToValueB, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener);
		this.mFromValueA = pFromValueA;
		this.mValueSpanA = pToValueA - pFromValueA;
		this.mFromValueB = pFromValueB;
		this.mValueSpanB = pToValueB - pFromValueB;
		this.mEaseFunction = (pEaseFunction != null) ? pEaseFunction : EaseLinear.getInstance();
	}

	@Override
	protected void onManagedInitialize(final T pItem) {
		this.onSetInitialValues(pItem, this.mFromValueA, this.mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		final float percentage = (this.mDuration <= 0) ? 1 : this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		this.onSetValues(pItem, this.mFromValueA + percentage * this.mValueSpanA, this.mFromValueB + percentage * this.mValueSpanB);
	}

	protected abstract void onSetInitialValues(final T pItem, final float pValueA, final float pValueB);

	protected abstract void onSetValues(final T pItem, final float pValueA, final float pValueB);
}
