/*
 * Callback that ConfirmLeavingGameScene.closeWithFade() passes. The one-argument a does nothing;
 * the two-argument a clears the dialog from the hud.
 */
package com.stfalcon.galaxyrecon.scene;

import org.andengine.c.c_2;

final class FadeOutCallback implements org.andengine.c.a.g {
    final ConfirmLeavingGameScene owner;

    FadeOutCallback(ConfirmLeavingGameScene scene) {
        owner = scene;
    }

    @Override
    public final void a(Object data) {}

    @Override
    public final void a(org.andengine.e.i.f entity,
            Object data) {
        // Unregister the dialog's touch areas and detach it from the HUD
        owner.hud.b((org.andengine.c.c.d) owner.overlay);
        owner.hud.b((org.andengine.c.c.d) owner.panel);
        owner.hud.b((org.andengine.c.c.d) owner.continueButton);
        owner.hud.b((org.andengine.c.c.d) owner.menuButton);
        owner.hud.b((c_2) owner.overlay);
        owner.scene.I();
        owner.scene.c_(true);
    }
}
