package com.stfalcon.galaxyrecon.base;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class SceneShowCallback implements IEntityModifier.IEntityModifierListener {

    final BaseScene scene;

    SceneShowCallback(BaseScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){
        // isLocked is true only from the start to the end of the beginLightingScreen() fade.
        scene.isLocked = true;
        scene.onStartLightingOfScreen();
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
        // onCompletedLightingOfScreen runs before isLocked is cleared.
        scene.onCompletedLightingOfScreen();
        scene.isLocked = false;
    }

}
