/*
 * Listener for the fade-out started by beginEclipseAndStartNewScene. At the start it notifies the
 * old scene. At the end it stops the shake, makes the engine show the new scene, resets the camera
 * to no chase entity centred at (0, 0), drops the HUD and starts the new scene's fade-in.
 */
package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.managers.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class SceneSwitchCallback implements IEntityModifier.IEntityModifierListener {

    final BaseScene fromScene;
    final BaseScene toScene;

    SceneSwitchCallback(BaseScene fromScene, BaseScene toScene) {
        super();
        this.fromScene = fromScene;
        this.toScene = toScene;
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){
        fromScene.onStartEclipseOfScreen();
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
        fromScene.camera.stopShake();
        fromScene.engine.setScene(toScene);
        fromScene.camera.setChaseEntity(null);
        fromScene.camera.setCenter(0.0f, 0.0f);

        // camera is the camera shared by all scenes; clearing its HUD lets
        // toScene.beginLightingScreen() build a fresh one in attachCamera.
        ResourcesManager.getInstance().camera.setHUD((HUD) null);
        toScene.beginLightingScreen();
        // The old scene is unlocked only after the new scene's fade-in has been registered.
        fromScene.isLocked = false;
    }

}
