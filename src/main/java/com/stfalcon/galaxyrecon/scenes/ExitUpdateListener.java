package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.GalaxyReconApp;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Only the two-argument callback does work. It removes exactly what UpdateScene.createScene added to
 * touchScene, puts gameScene back on the camera, then sends any pending request.
 */
final class ExitUpdateListener implements IEntityModifier.IEntityModifierListener {
    final UpdateScene owner;
    ExitUpdateListener(UpdateScene uscene) {
        super();
        this.owner = uscene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pMod, IEntity item) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pMod, IEntity pItem) {
        // Each removal must match an add in createScene. The background is removed both as a
        // touch area and as a child, as it was added.
        owner.touchScene.unregisterTouchArea(owner.background);
        owner.touchScene.unregisterTouchArea(owner.panel);
        owner.touchScene.unregisterTouchArea(owner.installButton);
        owner.touchScene.unregisterTouchArea(owner.extraButton);
        owner.touchScene.unregisterTouchArea(owner.closeButton);
        owner.touchScene.detachChild(owner.background);
        owner.getParentScene().clearChildScene();
        owner.getParentScene().setChildrenVisible(true);
        owner.camera.setHUD(owner.gameScene);
        GalaxyReconApp.getInstance().sendPendingRequest();
    }
}
