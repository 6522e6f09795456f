package com.stfalcon.galaxyrecon.base;

final class SceneShowCallback implements org.andengine.c.a.g {

    final BaseScene scene;

    SceneShowCallback(BaseScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void a(Object pData){
        // active is true only from the start to the end of the hide() fade.
        scene.active = true;
        scene.onSceneShown();
    }

    @Override
    public final void a(org.andengine.e.i.f pPathModifier,  Object pParticleEmitter){
        // onFadeDone runs before active is cleared.
        scene.onFadeDone();
        scene.active = false;
    }

}
