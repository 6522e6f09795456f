/*
 * Toggle handler attached to PauseScene's soundButton. On a g() event, a true state mutes music
 * and a false state unmutes it through AudioManager, and the event is consumed; other events
 * return false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.base.TouchListener;

final class SoundToggleListener implements TouchListener {

    final PauseScene scene;

    SoundToggleListener(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent, boolean state) {
        if (pSceneTouchEvent.g()) {
            if (state) AudioManager.getInstance().muteMusic();
            else AudioManager.getInstance().unmuteMusic();
            return true;
        }
        return false;
    }
}
