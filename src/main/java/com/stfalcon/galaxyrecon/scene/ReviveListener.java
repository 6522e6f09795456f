/*
 * Revive-button handler for DeathPlayerScene. Every touch calls revive(), which clears revived and
 * dismisses the scene, and returns true; handled is not checked here.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.base.TouchHandler;

final class ReviveListener
implements TouchHandler {
    final DeathPlayerScene owner;

    ReviveListener(DeathPlayerScene scene) {
        owner = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        owner.revive();
        return true;
    }
}
