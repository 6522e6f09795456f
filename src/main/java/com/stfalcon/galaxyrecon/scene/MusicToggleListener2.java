/*
 * Toggle handler attached to PauseScene's musicButton. On a g() event it stores the inverse of the
 * toggle state in AudioManager.soundEnabled and consumes the event; any other event returns false.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.AudioManager;
import com.stfalcon.galaxyrecon.base.TouchListener;

final class MusicToggleListener2 implements TouchListener {

    final PauseScene scene;

    MusicToggleListener2(PauseScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean onTouch(org.andengine.input.a.a_2 pSceneTouchEvent, boolean state) {
        if (pSceneTouchEvent.g()) {
            AudioManager.getInstance().soundEnabled = !state;
            return true;
        }
        return false;
    }
}
