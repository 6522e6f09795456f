/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.MoveYModifier, moves an entity's y from one value to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		this(pDuration, pFrom, pTo, null, pEaseFunction);
	}

	/**
	 * Private in this stub, so callers cannot pass a listener, unlike AndEngine, where it is
	 * public.
	 */
	private MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pValue) {
		pEntity.setY(pValue);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setY(pValue);
	}
}
