/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.ScaleModifier, scales an entity (both axes alike) from one scale to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFrom, pTo, pEntityModifierListener, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this(pDuration, pFrom, pTo, null, pEaseFunction);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this.mDuration, this.mFromValue, this.mFromValue + this.mValueSpan, this.mEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
