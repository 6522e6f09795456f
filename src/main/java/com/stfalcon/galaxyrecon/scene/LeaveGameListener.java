/*
 * Continue-button handler whose branch follows the owner's adAvailable, fixed when the dialog was
 * built.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.base.TouchHandler;

import org.andengine.c.c_2;

final class LeaveGameListener
implements TouchHandler {
    final ConfirmLeavingGameScene owner;

    LeaveGameListener(ConfirmLeavingGameScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        // With an ad, requests the reward video and then runs the animated close, leaving the
        // teardown to FadeOutCallback.
        if (owner.adAvailable) {
            GameActivity.getInstance()
                    .playAdColonyReward();
            owner.closeWithFade();
        } else {
            // Without an ad, the teardown runs at once with no animation, using the same calls as
            // FadeOutCallback. Only then is a new BuyGoldScene passed to scene.b.
            owner.hud.b((org.andengine.c.c.d) owner.overlay);
            owner.hud.b((org.andengine.c.c.d) owner.panel);
            owner.hud.b((org.andengine.c.c.d) owner.continueButton);
            owner.hud.b((org.andengine.c.c.d) owner.menuButton);
            owner.hud.b((c_2) owner.overlay);
            owner.scene.I();
            owner.scene.c_(true);
            owner.scene.b(new BuyGoldScene());
        }
        return true;
    }
}
