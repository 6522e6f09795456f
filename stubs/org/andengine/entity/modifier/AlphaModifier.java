/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.AlphaModifier, fades an entity's alpha from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFrom, pTo, pEntityModifierListener, null);
	}

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this(pDuration, pFrom, pTo, null, pEaseFunction);
	}

	/**
	 * Private in this stub, so a listener and an ease function cannot be given together, unlike
	 * AndEngine, where this constructor is public.
	 */
	private AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
	}

	@Override
	public AlphaModifier deepCopy() {
		return new AlphaModifier(this.mDuration, this.mFromValue, this.mFromValue + this.mValueSpan, this.mEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
