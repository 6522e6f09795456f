/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.RotationByModifier, turns an entity by an angle (degrees) from wherever it is. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public class RotationByModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float mRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration);
		this.mRotation = pRotation;
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float share = (this.mDuration <= 0) ? 1 : pSecondsElapsed / this.mDuration;
		pEntity.setRotation(pEntity.getRotation() + this.mRotation * share);
	}
}
