package com.stfalcon.galaxyrecon.base;

import com.stfalcon.galaxyrecon.core.ResourceManager;

import org.andengine.c.c_2;

final class SceneSwitchCallback implements org.andengine.c.a.g {

    final BaseScene fromScene;
    final BaseScene toScene;

    SceneSwitchCallback(BaseScene fromScene, BaseScene toScene) {
        super();
        this.fromScene = fromScene;
        this.toScene = toScene;
    }

    @Override
    public final void a(Object data){
        fromScene.onHideStart();
    }

    @Override
    public final void a(org.andengine.e.i.f pPathModifier, Object pParticleEmitter){
        fromScene.camera.stopShake();
        // toScene takes over before the shared camera is reset for it.
        fromScene.engineCamera.a(toScene);
        fromScene.camera.a((c_2) null);
        fromScene.camera.a(0.0f, 0.0f);

        // gameModel is the camera shared by all scenes; clearing it lets toScene.hide() build a
        // fresh holder in attachCamera.
        ResourceManager.getInstance().gameModel.a((org.andengine.b.a.a.a_2) null);
        toScene.hide();
        fromScene.active = false;
    }

}
