/*
 * Listener for the fade-out started by BaseScene.beginEclipseOfScreen. When the fade starts, it
 * calls the scene's onStartEclipseOfScreen. When the fade ends, it stops the camera shake, calls
 * onCompletedEclipseOfScreen and clears isLocked.
 */
package com.stfalcon.galaxyrecon.base;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class SceneHideCallback implements IEntityModifier.IEntityModifierListener {

    final BaseScene scene;

    SceneHideCallback(BaseScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){
        scene.onStartEclipseOfScreen();
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
        // Shaking is stopped before onCompletedEclipseOfScreen so the scene is shown without
        // leftover shake.
        scene.camera.stopShake();
        scene.onCompletedEclipseOfScreen();

        // The lock is cleared last, after the scene's own completion handler has run.
        scene.isLocked = false;
    }

}
