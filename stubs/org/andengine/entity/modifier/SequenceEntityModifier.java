/* Stand-in for AndEngine (headless): org.andengine.entity.modifier.SequenceEntityModifier, entity modifiers run one after the other. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.SequenceModifier;

public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
	}
}
