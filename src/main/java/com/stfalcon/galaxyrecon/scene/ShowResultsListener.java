/*
 * Store-button handler for ConfirmLeavingGameScene.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

import org.andengine.c.c_2;

final class ShowResultsListener
implements TouchHandler {
    final ConfirmLeavingGameScene owner;

    ShowResultsListener(ConfirmLeavingGameScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        // Runs the same teardown as FadeOutCallback, but at once, without the closing animation.
        owner.hud.b((org.andengine.c.c.d) owner.overlay);
        owner.hud.b((org.andengine.c.c.d) owner.panel);
        owner.hud.b((org.andengine.c.c.d) owner.continueButton);
        owner.hud.b((org.andengine.c.c.d) owner.menuButton);
        owner.hud.b((c_2) owner.overlay);
        owner.scene.I();
        owner.scene.c_(true);
        BuyGoldScene buyGoldScene = new BuyGoldScene();
        // BuyGoldScene is passed to scene.b before scrollToOneDollar is called on it.
        owner.scene.b(buyGoldScene);
        buyGoldScene.scrollToOneDollar();
        return true;
    }
}
