/*
 * Callback that ConfirmLeavingGameScene.show() passes. The one-argument a does nothing; the
 * two-argument a calls r(1.0F) on the scene, the counterpart of the r(0.0F) call at the end of
 * initScene.
 */
package com.stfalcon.galaxyrecon.scene;

final class FadeInCallback implements org.andengine.c.a.g {
    final ConfirmLeavingGameScene owner;

    FadeInCallback(ConfirmLeavingGameScene scene) {
        owner = scene;
    }

    @Override
    public final void a(Object data) {}

    @Override
    public final void a(org.andengine.e.i.f entity,
            Object data) {
        owner.r(1.0F);
    }
}
