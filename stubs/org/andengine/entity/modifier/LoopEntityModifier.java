/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.LoopEntityModifier, runs an entity modifier a number of times (or forever), with a loop listener. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(pEntityModifier);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		super(pEntityModifier, pLoopCount);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount, final ILoopEntityModifierListener pLoopEntityModifierListener) {
		super(pEntityModifier, pLoopCount, pLoopEntityModifierListener, null);
	}

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifier, pLoopCount, pLoopEntityModifierListener, pEntityModifierListener);
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(((IEntityModifier) this.mModifier).deepCopy(), this.mLoopCount);
	}

	public static interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
	}
}
