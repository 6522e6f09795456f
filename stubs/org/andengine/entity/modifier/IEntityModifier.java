/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.IEntityModifier, a modifier of an entity, with its listener. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	/** A fresh copy, not yet started, for another entity: one instance is not to run on two. */
	public default IEntityModifier deepCopy() {
		throw new UnsupportedOperationException(this.getClass().getSimpleName() + " cannot be copied");
	}

	public static interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
