/*
 * Used as the listener of the scale-in modifier that UpdateScene.createScene registers on the
 * panel; the panel is shown when that modifier starts, and its finish callback does nothing.
 */
package com.stfalcon.galaxyrecon.scenes;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Undoes the panel.setVisible(false) set in UpdateScene.createScene.
 */
final class UpdateShowListener implements IEntityModifier.IEntityModifierListener {
    final UpdateScene owner;

    UpdateShowListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

	@Override
	public void onModifierStarted(IModifier<IEntity> pMod, IEntity pItem) {
        // Showing at start rather than at finish lets the 0.3 second growth from scale 0 be seen.
        owner.panel.setVisible(true);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pMod, IEntity pItem) {
	}
}
