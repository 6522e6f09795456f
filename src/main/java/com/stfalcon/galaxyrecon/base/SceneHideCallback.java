package com.stfalcon.galaxyrecon.base;

final class SceneHideCallback implements org.andengine.c.a.g {

    final BaseScene scene;

    SceneHideCallback(BaseScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void a(Object data){
        scene.onHideStart();
    }

    @Override
    public final void a(org.andengine.e.i.f pPathModifier,  Object pParticleEmitter){
        // Shaking is stopped before onShow so the scene is shown without leftover shake.
        scene.camera.stopShake();
        scene.onShow();

        scene.active = false;
    }

}
